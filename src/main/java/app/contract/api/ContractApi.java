/*
 * Static helpers that send contract-signing requests for the logged-in student. Each helper reads
 * the user id and a token from SpUtils and passes the endpoint URL, the form fields and a token
 * header into the e.z.a.a.a_2 call chain. It then hands the caller's callBack to the last call in
 * that chain. No state is kept between calls, so every request sends whatever SpUtils holds under
 * its keys at call time. randomString supplies the random string that fetchAccessToken signs.
 */
package app.contract.api;

import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.Constants;

import okhttp3.MediaType;
import app.util.SpUtils;

import java.net.URLEncoder;
import java.security.SecureRandom;

public class ContractApi {
    static {
        MediaType.parse("application/json;charset=utf-8");
    }


    /**
     * 重置合同
     */
    public static void resetContract(int agrId, String billNo,String url, e.z.a.a.c.a_2 callBack){
        // Unlike the other requests, this one reads its token under the key in Constants.token and
        // sends it as an Authorization header rather than access-token.
        String token = SpUtils.getInstance(BaseApp.mContext).getString(Constants.token);
        String stu_id = SpUtils.getInstance(BaseApp.mContext).getString("stu_id");
        // agrId goes out as its decimal text, so 12 is sent as "12".
        e.z.a.a.a_2.f()
                .d("http://student-api.example/agreement/reset_contract")
                .b("user_id", stu_id)
                .b("bill_no", billNo)
                .b("view_pdf_url", url)
                .b("agr_id", agrId + "")
                .a("Authorization",token)
                .c()
                .b(callBack);

    }

    /**
     * 签署合同
     */
    public static void extSign(String contract_id, int agrId, String bill_no, e.z.a.a.c.a_2 callBack){
        String token = SpUtils.getInstance(BaseApp.mContext).getString("access_token");
        String stu_id = SpUtils.getInstance(BaseApp.mContext).getString("stu_id");
        // customer_id comes from SpUtils rather than from the caller, so the signer is always the
        // locally stored customer.
        String customer_id = SpUtils.getInstance(BaseApp.mContext).getString("customer_id");
        e.z.a.a.a_2.b()
                .e("http://sign-api.example/api/v1/extsign")
                .b("contract_id", contract_id)
                .b("app_id", "YOUR_APP_ID")
                .b("customer_id", customer_id)
                .b("bill_no", bill_no)
                .b("agr_id", agrId + "")
                .b("user_id", stu_id)
                .b("type", "android")
                .a("access-token", token)
                .d()
                .b(callBack);


    }

    /**
     * 校验合同
     */
    public static void inspectContract(String agrId, String billNo, e.z.a.a.c.a_2 callBack){
        String token = SpUtils.getInstance(BaseApp.mContext).getString("access_token");
        String stu_id = SpUtils.getInstance(BaseApp.mContext).getString("stu_id");
        // Here agrId is already a String and is passed on unchanged, whereas the other helpers
        // take an int and convert it.
        e.z.a.a.a_2.f()
                .d("http://sign-api.example/api/v1/inspectContract")
                .b("bill_no", billNo)
                .b("agr_id", agrId)
                .b("user_id", stu_id)
                .b("app_id", "YOUR_APP_ID")
                .a("access-token", token)
                .c()
                .b(callBack);

    }

    /**
     * Only the document URL, app_id and the fixed doc_type ".pdf" are sent, with no user id,
     * unlike the other requests.
     */
    public static void  uploadDocs(e.z.a.a.c.a_2 callBack,String url){
        String token = SpUtils.getInstance(BaseApp.mContext).getString("access_token");
        e.z.a.a.a_2.f()
                .d("http://sign-api.example/api/v1/uploadDocs")
                .b("doc_url", url)
                .b("app_id", "YOUR_APP_ID")
                .b("doc_type", ".pdf")
                .a("access-token", token)
                .c()
                .b(callBack);
    }
    /**
     * Holds 62 characters (26 lower-case letters, 26 upper-case letters and 10 digits), which
     * matches the bound of 62 used in randomString.
     */
    private static final String chars = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
    /**
     * 随机字符串，length 为字符串长度
     */
    public static String randomString(int length) {
        // Each of the length positions draws an index in 0..61, so every character of chars is
        // equally likely. A length of 0 or less skips the loop and returns an empty string.
        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < length; i++) {
            int number = random.nextInt(62);// 0~61
            sb.append(chars.charAt(number));
        }
        return sb.toString();
    }

    public static void downloadContract(e.z.a.a.c.a_2 callBack,String bill_no,int agr_id){
        String randStr = randomString(32); // 随机串
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000); // 10位时间戳
            String stu_id = SpUtils.getInstance(BaseApp.mContext).getString("stu_id");
            StringBuffer buffer = new StringBuffer();
            buffer.append(URLEncoder.encode("/api/v1/getAccessToken", "UTF-8") + "=&app_id=YOUR_APP_ID&app_secret=YOUR_APP_SECRET")
                    .append("&device_id=app&rand_str=" + randStr + "&timestamp=" + timestamp + "&user_id=" + stu_id);
            String token = SpUtils.getInstance(BaseApp.mContext).getString("access_token");
            // Sends agr_id, bill_no, the stored user id and the stored access-token. The result
            // reaches the caller only through callBack.
            e.z.a.a.a_2.b()
                    .e("http://sign-api.example/api/v1/downloadContract")
                    .b("app_id", "YOUR_APP_ID")
                    .b("agr_id", agr_id + "")
                    .b("bill_no", bill_no)
                    .b("user_id", stu_id)
                    .a("access-token", token)
                    .d()
                    .b(callBack);
        } catch (Exception e) {
        // If URLEncoder.encode throws, the trace is printed and the request is never sent, so
        // callBack is never invoked.
        e.printStackTrace();
         }

    }


    public static void fetchAccessToken(e.z.a.a.c.a_2 callBack){
        String randStr = randomString(32); // 随机串
        try {
            // Whole seconds since the epoch, because integer division drops the milliseconds;
            // 1234567 ms becomes "1234".
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000); // 10位时间戳
            String stu_id = SpUtils.getInstance(BaseApp.mContext).getString("stu_id");
            StringBuffer buffer = new StringBuffer();
            // The signed text is the URL-encoded path, then "=", then the parameters with their
            // keys in alphabetical order. The rand_str, timestamp and user_id in it are the same
            // values sent below, so changing one side without the other makes the signature differ
            // from the request. SignUtil.sign receives this whole string, and its result is sent
            // as the signature field.
            buffer.append(URLEncoder.encode("/api/v1/getAccessToken", "UTF-8") + "=&app_id=YOUR_APP_ID&app_secret=YOUR_APP_SECRET")
                    .append("&device_id=app&rand_str=" + randStr + "&timestamp=" + timestamp + "&user_id=" + stu_id);
            String sign = SignUtil.sign(buffer.toString());
            e.z.a.a.a_2.f()
                    .d("http://sign-api.example/api/v1/getAccessToken")
                    .b("app_id", "YOUR_APP_ID")
                    .b("device_id", "app")
                    .b("rand_str", randStr)
                    .b("timestamp", timestamp)
                    .b("user_id", stu_id)
                    .b("signature", sign)
                    .c()
                    .b(callBack);
        } catch (Exception e) {
        // As in downloadContract, a thrown exception only prints its trace, so the request is not
        // sent and callBack is never called.
        e.printStackTrace();
         }

    }
}
