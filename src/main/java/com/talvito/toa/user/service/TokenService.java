/*
 * Issues and checks login tokens: each one is an HMAC-signed JWT holding the user id and name, and
 * the newest one per user is stored in Redis under a key built from the user id. checkToken and
 * getToken accept a token only while it equals that stored copy, so a later login replaces it and
 * deleteToken ends it. The JWT has no expiry claim; its lifetime is the key's TTL, which
 * checkToken renews and getToken does not.
 */
package com.talvito.toa.user.service;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.google.common.base.Optional;
import com.talvito.toa.user.model.UserToken;

import java.io.UnsupportedEncodingException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class TokenService {

    /**
     * Applied when a token is stored and again on each successful checkToken, giving a sliding
     * window from the last check.
     */
    private final static int TOKEN_EXPIRES_HOUR = 72;
    /**
     * Signed into each token and required by both verifiers; changing it makes every issued token
     * fail verification.
     */
    private final static String JWT_ISSUER = "jt@bpm#2017";

    //用户id
    private final static String JWT_CLAIM_USERID = "id";

    //用户名称
    private final static String JWT_CLAIM_USERNAME = "name";

    //redis前缀
    private final static String KEY_TOKEN_BPS = "bps:token:%d";

    private final RedisTemplate<String, String> redis;
    private final Algorithm algorithmHS;

    @Autowired
    public TokenService(RedisTemplate<String, String> redisTemplate, @Value("${toa.jwt.secret}") String jwtSecret) {
        this.redis = redisTemplate;
        // The HMAC key comes from the toa.jwt.secret setting and must stay the same between runs, or
        // stored tokens no longer verify.
        try {
            this.algorithmHS = Algorithm.HMAC256(jwtSecret);
        } catch (UnsupportedEncodingException e) {
            // An unchecked exception here stops the Spring bean from being created.
            throw new RuntimeException("create user Token has error!");
        }
    }

    public UserToken createToken(int userId, String name) {
        // A random token id makes each token new, even for the same user and name, so a new login
        // really replaces the earlier token.
        String token = JWT.create().withIssuer(JWT_ISSUER).withJWTId(UUID.randomUUID().toString())
                .withClaim(JWT_CLAIM_USERID, userId)
                .withClaim(JWT_CLAIM_USERNAME, name)
                .sign(algorithmHS);
        UserToken model = new UserToken();
        model.setUserId(userId);
        String tokenKey = String.format(KEY_TOKEN_BPS, userId);
        // Overwrites any earlier token of this user, e.g. userId 42 writes key bps:token:42, so
        // only the newest token passes later checks.
        redis.boundValueOps(tokenKey).set(token, TOKEN_EXPIRES_HOUR, TimeUnit.HOURS);
        model.setName(name);
        model.setToken(token);
        return model;
    }

    public boolean checkToken(UserToken model) {
        if (model == null) {
            return false;
        }
        int redisCacheUserId = model.getUserId();
        String redisCacheKey = String.format(KEY_TOKEN_BPS, redisCacheUserId);
        String token = redis.boundValueOps(redisCacheKey).get();
        // The stored copy is compared before verifying: a missing key means expired or deleted,
        // and a different value means it was replaced by a later login.
        if (token == null || !token.equals(model.getToken())) {
            return false;
        }
        JWTVerifier verifier = JWT.require(algorithmHS)
                .withIssuer(JWT_ISSUER).build();
        // verify throws on a bad signature or issuer rather than returning false.
        DecodedJWT jwt = verifier.verify(token);
        Integer userId = jwt.getClaim(JWT_CLAIM_USERID).asInt();
        if (null == userId || userId <= 0) {//用户不存在的情况
            return false;
        }
        // The id claim signed into the token must equal the model's userId that was used to build
        // the key.
        if (!userId.equals(redisCacheUserId)) {//client redis key and userId in token is not same
            return false;
        }
        redis.boundValueOps(redisCacheKey).expire(TOKEN_EXPIRES_HOUR, TimeUnit.HOURS);
        return true;
    }

    public Optional<UserToken> getToken(String token) {
        if (StringUtils.isEmpty(token)) {
            return Optional.absent();
        }
        JWTVerifier verifier = JWT.require(algorithmHS).withIssuer(JWT_ISSUER).build();
        // Unlike checkToken, verification comes before Redis, so a malformed or wrongly signed
        // string throws instead of returning absent.
        DecodedJWT jwt = verifier.verify(token);
        Integer userId = jwt.getClaim(JWT_CLAIM_USERID).asInt();
        if (null == userId || userId <= 0) {
            return Optional.absent();
        }
        String redisCacheKey = String.format(KEY_TOKEN_BPS, userId);
        String cacheToken = redis.boundValueOps(redisCacheKey).get();
        // Absent when the key has expired or been deleted, or when it holds a newer token.
        if (org.springframework.util.StringUtils.isEmpty(cacheToken)) {
            return Optional.absent();
        } else if (!StringUtils.equals(token, cacheToken)) {
            return Optional.absent();
        }
        String username = jwt.getClaim(JWT_CLAIM_USERNAME).asString();
        UserToken userToken = new UserToken();
        userToken.setUserId(userId);
        userToken.setToken(token);
        userToken.setName(username);
        return Optional.of(userToken);
    }

    public void deleteToken(int userId) {
        String redisCacheKey = String.format(KEY_TOKEN_BPS, userId);
        // Every later checkToken or getToken for this user fails until createToken runs again.
        redis.delete(redisCacheKey);
    }

}
