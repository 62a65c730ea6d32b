/*
 * Builds the multipart body lazily from state fixed at construction. The constructor flattens
 * params into ordered text fields and appends the account token. getBody writes one part per
 * field, then the JPEG part, then the closing delimiter, while getBodyContentType advertises the
 * same boundary. The reply is decoded and parsed as JSON on volley's side, and deliverResponse
 * forwards it to the listener.
 */
package http;

import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zendevo.zendevo.entity.Account;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads a picture with form fields to the AI service (volley, multipart/form-data): the fields,
 * the account's access token, and the picture as JPEG in the part "file" named {@code fileName}
 * (left out when there is none). The reply is JSON.
 */
public class ImageUploadRequest extends Request<JSONObject> {

    /**
     * Random per request so it is unlikely to occur inside a field value or the JPEG bytes;
     * getBodyContentType and getBody must both use this one value.
     */
    private final String boundary = "----upload" + UUID.randomUUID().toString().replace("-", "");
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final String fileName;
    private final Bitmap bitmap;
    private final Response.Listener<JSONObject> listener;

    public ImageUploadRequest(String url, Map<String, ?> params, String fileName, Bitmap bitmap,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.fileName = fileName;
        this.bitmap = bitmap;
        this.listener = listener;
        // Null values are dropped and the rest are turned into text with String.valueOf. The
        // LinkedHashMap keeps the params' order in the body.
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getValue() != null) {
                    fields.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        // Added after params: a param already named accessToken keeps its place but takes the
        // account's token as its value.
        String token = Account.getInstance().getAccessToken();
        if (token != null) {
            fields.put("accessToken", token);
        }
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                // For a field lang=en this writes "--<boundary>", then the Content-Disposition
                // line naming lang, a blank line, "en" and CRLF.
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            if (bitmap != null) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                        + fileName + ".jpg\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                // JPEG at quality 90, written straight into the same stream after the part
                // headers.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, body);
                body.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            // The boundary followed by "--" marks the last part.
            body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // a ByteArrayOutputStream does not fail
        }
        return body.toByteArray();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset named in the response headers, or UTF-8 when none is given.
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            // Bad JSON or an unknown charset reaches the error listener as a ParseError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
