package request;

/**
 * Deletes the logged-in account, on the server of its zone when a base URL is given.
 */
public class DeleteAccountRequest extends BaseRequest {

    private String url;

    public DeleteAccountRequest() {
        super("DeleteAccount", "/account/delete");
    }

    public DeleteAccountRequest(String url, String userName) {
        super("DeleteAccount", "/account/delete");
        this.url = url;
        put("userName", userName);
    }

    @Override
    public String getBaseUrl() {
        return url != null ? url : super.getBaseUrl();
    }
}
