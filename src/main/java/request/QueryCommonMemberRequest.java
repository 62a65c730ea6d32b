package request;

import com.zendevo.zendevo.entity.CommontMember;

import org.json.JSONException;

/**
 * The users the account shares devices with. Result: List<CommontMember>.
 */
public class QueryCommonMemberRequest extends BaseRequest {

    public QueryCommonMemberRequest() {
        super("GetCommonMembers", "/share/members");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return list(data, CommontMember.class);
    }
}
