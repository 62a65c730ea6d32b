package request;

/**
 * Redeems a coupon code for the account; fails when the code is not valid.
 */
public class CouponRedeemRequest extends BaseRequest {

    public CouponRedeemRequest(String couponCode) {
        super("RedeemCoupon", "/cloud/coupon/redeem");
        put("couponCode", couponCode);
    }
}
