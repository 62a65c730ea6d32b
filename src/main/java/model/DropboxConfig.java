package model;

import java.io.Serializable;

/**
 * A camera's Dropbox upload settings as the camera reports them (command 34055): on/off, the
 * cloud server, the authorization address and code, the token, and the quota and space used.
 */
public class DropboxConfig implements Serializable {
    public int isEnable;
    public int cloudServer;
    public String statusMsg;
    public String authAddr;
    public String code;
    public String accessToken;
    public String quota;
    public String used;
}
