/*
 * Checks login and teacher lookup through ApiManager's request interface against the server
 * SchoolServerRule starts for each test, blocking on the first value of each reply.
 */
package com.fennovel.hddteacher.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fennovel.hddteacher.pages.entity.LoginBean;
import com.fennovel.hddteacher.pages.entity.TeacherBean;

import org.junit.Rule;
import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** The app's server requests reach the address the setting gives (here the stand-in, in-process). */
public class ApiManagerTest {

    @Rule
    public final SchoolServerRule server = new SchoolServerRule();

    /** The password as the app sends it: lowercase hex MD5 of the UTF-8 bytes. */
    private static String md5(String plain) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
        // Signum 1 keeps the digest positive, and %032x restores the leading zeros BigInteger
        // drops, so the result is always 32 characters.
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void logsInASeededTeacherAtTheSetAddress() throws Exception {
        AppReq req = ApiManager.getInstance().getAppReq();
        AppNetResult<LoginBean> login = req.login("1", "login", "13800000001", md5("abc123"), "teacher", "").blockingFirst();
        assertEquals(0, login.code);
        // The token from the login reply is passed into the teacher lookup.
        AppNetResult<TeacherBean> info = req.getTeacherInfo("1", "getByTeacherUserId", login.data.getToken(), "").blockingFirst();
        assertEquals("王丽", info.data.getTeacherName());
        // ApiManager took the rule's main address, not the backup one.
        assertEquals(server.url(), ApiManager.getInstance().baseUrl);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        AppNetResult<LoginBean> login = ApiManager.getInstance().getAppReq()
                .login("1", "login", "13800000001", md5("abc124"), "teacher", "").blockingFirst();
        // A refused login still arrives as an ordinary reply, with code 1, the server's message
        // and no data, rather than as an error.
        assertEquals(1, login.code);
        assertEquals("密码错误", login.msg);
        assertNull(login.data);
    }
}
