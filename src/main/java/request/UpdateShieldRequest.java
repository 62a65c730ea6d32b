package request;

/**
 * Generic keyed store on the server: keeps whether face recognition pushes are silenced (1) or
 * not (0).
 */
public class UpdateShieldRequest extends BaseRequest {

    public UpdateShieldRequest(int shield) {
        super("SetFaceShield", "/store/set/faceShield");
        put("shield", shield);
    }
}
