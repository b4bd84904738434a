/*
 * Asks a callback server whether this device's serial is verified, and registers the serial when
 * the server has no record of it. checkStatus reads the serial, signs the request JSON without its
 * signature field and hands that sign to verifyStatus. verifyStatus posts the signed request to
 * ServerConfig.CALLBACK_URL and parses the reply as ApiResponse<String>. A "1" code with data "6"
 * returns true and sets the shared ServerConfig.verified flag, while a "4" code with the no-record
 * message calls uploadRecord.
 */
package app.status;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.config.ServerConfig;
import app.device.DeviceInfo;
import app.model.ApiResponse;
import app.model.UploadRecord;
import app.signing.GsonHolder;
import app.signing.HttpPoster;
import app.signing.RequestSigner;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public class StatusChecker {
    private DeviceInfo deviceInfo = new DeviceInfo();

    /**
     * Serializes the upload record; replies are parsed with the shared GsonHolder instance
     * instead.
     */
    private com.google.gson.Gson gson = new Gson();

    /**
     * Builds a type-3 record using the serial as both sncode and device id, plus the build model
     * and fixed courier and company names, then posts it signed.
     */
    public void uploadRecord(String sncode) {
        UploadRecord uploadRecord = new UploadRecord();
        uploadRecord.setType(3);
        uploadRecord.setSncode(sncode);
        uploadRecord.setDeviceId(sncode);
        uploadRecord.setModel(Build.MODEL);
        uploadRecord.setCourier("示例物流");
        uploadRecord.setCompany("示例物流");
        String data = gson.toJson(uploadRecord);
        // The signature is computed over this unsigned string; the request is then rebuilt with a
        // signature field placed between api and data.
        String reqData = "{\"api\":\"appinput\",\"data\":" + data + "}";
        String sign = RequestSigner.sign(reqData);
        if (!TextUtils.isEmpty(sign)) {
            reqData = "{\"api\":\"appinput\",\"signature\":\"" + sign + "\",\"data\":" + data + "}";
            Log.d("gkdebug", "reqData=" + reqData);
            String req = reqData;
            String result = HttpPoster.post(ServerConfig.CALLBACK_URL, req);
            Log.d("gkdebug", "result=" + result);
            if (!TextUtils.isEmpty(result)) {
                // the outcome of the upload is not acted on
                result.contains("\"msg\": \"OK\"");
            }
        }
    }

    /**
     * Returns true only for code "1" with data "6". An empty reply, unparsable JSON, a null parse
     * or any other code gives false, and the no-record case also uploads the serial before
     * returning false.
     */
    private boolean verifyStatus(String sncode, String sign, Context context) {
        String reqData = "{\"api\":\"postgetstatus\",\"signature\":\"" + sign + "\",\"sncode\":\"" + sncode + "\"}";
        Log.d("gkdebug", "req=" + reqData);
        String req = reqData;
        String result = HttpPoster.post(ServerConfig.CALLBACK_URL, req);
        boolean verified = false;
        Log.d("gkdebug", "result=" + result);
        if (!TextUtils.isEmpty(result)) {
            TypeToken<ApiResponse<String>> api = new TypeToken<ApiResponse<String>>() { };
            ApiResponse<String> apiResponse = null;
            try {
                // A JsonSyntaxException leaves apiResponse null, so control reaches the null
                // branch and the result is false.
                apiResponse = (ApiResponse<String>) GsonHolder.gson.fromJson(result, api.getType());
            } catch (JsonSyntaxException ex) {
                verified = false;
            }
            if (apiResponse != null) {
                if (apiResponse.getCode().equals("4") && apiResponse.getMessage().equals("无此SN记录")) {
                    uploadRecord(sncode);
                } else if (apiResponse.getCode().equals("1")) {
                    String data = apiResponse.getData();
                    if (data.equals("6")) {
                        verified = true;

                        // The only assignment of the shared flag in this code, and it is not reset
                        // here.
                        ServerConfig.verified = true;
                    } else {
                        verified = false;
                    }
                }
            } else {
                verified = false;
            }
        } else {
            verified = false;
        }
        return verified;
    }

    /**
     * The model-specific prefix is added before signing so the signed sncode equals the one sent;
     * serial 123, for example, is signed as {"api":"postgetstatus","sncode":"123"}.
     */
    public boolean checkStatus(Context context) {
        String sn = deviceInfo.getSn(context);
        if (Build.MODEL.equals("X7")) {
            sn = "X7" + sn;
        }
        String signData = "{\"api\":\"postgetstatus\",\"sncode\":\"" + sn + "\"}";
        String sign = RequestSigner.sign(signData);
        if (!TextUtils.isEmpty(sign)) {
            return verifyStatus(sn, sign, context);
        }
        return false;
    }
}
