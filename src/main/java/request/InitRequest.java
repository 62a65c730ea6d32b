package request;

/**
 * Start-up call after login: asks for the account's cloud record server. It is the server-info
 * request ("GetCloudServerInfo", whose answer the callers' listeners read): the url and storeUrl
 * kept in the Account.
 */
public class InitRequest extends CloudServerInfoRequest {
}
