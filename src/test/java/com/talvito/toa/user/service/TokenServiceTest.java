/*
 * Tests the JWT token service whose current token for each user is kept in Redis under the key
 * "bps:token:" plus the user id. Issuing a token again replaces the stored one, and the earlier
 * token then fails both checkToken and getToken. deleteToken removes the stored token, and a token
 * signed with another secret makes getToken throw instead of returning empty.
 */
package com.talvito.toa.user.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.auth0.jwt.exceptions.SignatureVerificationException;
import com.talvito.toa.ModuleTest;
import com.talvito.toa.user.model.UserToken;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

class TokenServiceTest extends ModuleTest {

    @Autowired
    private TokenService tokenService;
    @Autowired
    private StringRedisTemplate redis;

    @Test
    void tokenIsStoredCheckedReplacedAndDeleted() {
        UserToken first = tokenService.createToken(7, "张三");
        // The stored value is the token text itself, so a later token for the same user overwrites
        // it.
        assertEquals(first.getToken(), redis.opsForValue().get("bps:token:7"));
        assertTrue(tokenService.checkToken(first));
        UserToken read = tokenService.getToken(first.getToken()).get();
        assertEquals(7, read.getUserId());
        assertEquals("张三", read.getName());

        UserToken second = tokenService.createToken(7, "张三");
        assertFalse(tokenService.checkToken(first));
        assertFalse(tokenService.getToken(first.getToken()).isPresent());
        assertTrue(tokenService.checkToken(second));

        // A token only passes for the user it was issued to.
        UserToken other = tokenService.createToken(8, "李四");
        other.setUserId(7);
        assertFalse(tokenService.checkToken(other));

        tokenService.deleteToken(7);
        assertFalse(tokenService.checkToken(second));
        assertFalse(tokenService.getToken(second.getToken()).isPresent());
        // An empty token string yields an empty Optional rather than an exception.
        assertFalse(tokenService.getToken("").isPresent());

        // The signing key is the toa.jwt.secret setting: a token signed with another key is refused.
        UserToken foreign = new TokenService(redis, "another secret").createToken(9, "王五");
        // The signature is verified before the Redis lookup, so a foreign token raises the
        // exception even though nothing is stored for user 9 under this service.
        assertThrows(SignatureVerificationException.class, () -> tokenService.getToken(foreign.getToken()));
    }
}
