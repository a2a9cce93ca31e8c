/*
 * Part of the merchant API stand-in (see MerchantServer): what the app needs to upload pictures to
 * the object storage: temporary credentials and fresh object names, with the bucket and the
 * endpoint (data.json "oss") that the storage answers at (MerchantServer.objects). The storage
 * takes an upload only when it is signed with credentials handed out here that have not expired.
 */
package merchantstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Oss {
    private final MerchantServer server;
    private final Accounts accounts;
    /** accessKeyId → when its credentials expire (epoch ms). */
    private final Map<String, Long> issued = new HashMap<>();

    Oss(MerchantServer server, Accounts accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    private JsonObject settings() {
        return server.data.getAsJsonObject("oss");
    }

    /** Temporary credentials for the signed-in account, new on every request. */
    Object assumeRole(MerchantServer.Request request) {
        Accounts.signedIn(request);
        int seconds = settings().get("tokenSeconds").getAsInt();
        String accessKeyId = "STS." + UUID.randomUUID().toString().replace("-", "");
        issued.put(accessKeyId, System.currentTimeMillis() + seconds * 1000L);
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("accessKeyId", accessKeyId);
        token.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        token.put("securityToken", UUID.randomUUID().toString());
        token.put("expireTime", seconds);
        return token;
    }

    /** Whether an upload's Authorization header ("OSS accessKeyId:signature") holds live credentials. */
    boolean accepts(String authorization) {
        if (authorization == null || !authorization.startsWith("OSS ") || !authorization.contains(":")) {
            return false;
        }
        Long expires = issued.get(authorization.substring(4, authorization.indexOf(':')));
        return expires != null && System.currentTimeMillis() < expires;
    }

    /** As many unused object names as the request's count, under the account's merchant. */
    Object objectNames(MerchantServer.Request request) {
        String merchantId = accounts.merchantOf(Accounts.signedIn(request)).get("merchantId").getAsString();
        int count;
        try {
            count = Integer.parseInt(request.param("count"));
        } catch (NumberFormatException e) {
            throw new MerchantServer.Failure("TOAST", "Count must be a number");
        }
        if (count < 1) {
            throw new MerchantServer.Failure("TOAST", "Count must be at least 1");
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add("merchant/" + merchantId + "/" + UUID.randomUUID());
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("bucketName", settings().get("bucketName").getAsString());
        answer.put("endpoint", settings().get("endpoint").getAsString());
        answer.put("objectNameArr", names);
        return answer;
    }

    /** Where an uploaded object is read from: the endpoint's host (a custom domain) and its name. */
    String urlOf(String objectName) {
        return settings().get("endpoint").getAsString() + "/" + objectName;
    }
}
