/*
 * Asks the server for the account's family members of the given type, and reads the answer as a
 * list of Member.
 */
package request;

import com.zendevo.zendevo.entity.Member;

import org.json.JSONException;

/**
 * The family members of the account. Result: List<Member>.
 */
public class FamilyMemberRequest extends BaseRequest {

    public FamilyMemberRequest(String type) {
        super("GetFamilyMembers", "/share/family");
        put("type", type);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        // The answer itself is the list, not a field of an object.
        return list(data, Member.class);
    }
}
