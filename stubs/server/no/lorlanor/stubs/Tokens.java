// Stand-ins' token issuer and checker (JWT-shaped access tokens, one-use refresh tokens).
package no.lorlanor.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Token issuer of the stand-ins: JWT-shaped access tokens (header.payload.signature, HMAC-SHA256
 * with a key made at start) whose payload carries sub, role, name and exp, and refresh tokens it
 * remembers (one use each). Checks bearer tokens for the REST and gRPC stand-ins.
 */
public final class Tokens {
    private final byte[] key = new byte[32];
    private final long lifetimeSeconds;
    private final Map<String, JsonObject> refreshTokens = new ConcurrentHashMap<>();

    Tokens(long lifetimeSeconds) {
        new SecureRandom().nextBytes(key);
        this.lifetimeSeconds = lifetimeSeconds;
    }

    long lifetimeSeconds() {
        return lifetimeSeconds;
    }

    /** An access token for the user, valid for the given seconds from now. */
    String accessToken(JsonObject user, long validSeconds) {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", user.get("sub").getAsString());
        payload.addProperty("role", user.get("role").getAsString());
        payload.addProperty("name", user.get("name").getAsString());
        payload.addProperty("exp", System.currentTimeMillis() / 1000 + validSeconds);
        String unsigned = encode(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + encode(payload.toString().getBytes(StandardCharsets.UTF_8));
        return unsigned + "." + encode(sign(unsigned));
    }

    String refreshToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        refreshTokens.put(token, user);
        return token;
    }

    /** The user of a refresh token, which is used up; null for an unknown one. */
    JsonObject redeemRefreshToken(String token) {
        return token == null ? null : refreshTokens.remove(token);
    }

    /** The payload of a well-signed, unexpired bearer token, or null. */
    JsonObject verify(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        String[] parts = authorization.substring("Bearer ".length()).split("\\.");
        if (parts.length != 3) return null;
        try {
            byte[] expected = sign(parts[0] + "." + parts[1]);
            if (!MessageDigest.isEqual(expected, Base64.getUrlDecoder().decode(parts[2]))) return null;
            JsonObject payload = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return payload.get("exp").getAsLong() > System.currentTimeMillis() / 1000 ? payload : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private byte[] sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
