/*
 * Plain data holder for a response type, a raw map of parameters and a raw list of items, with no
 * logic.
 */
package app.ads;

import java.util.List;
import java.util.Map;

public class ResponseData {
    public String type;
    public Map params;
    public List items;
}
