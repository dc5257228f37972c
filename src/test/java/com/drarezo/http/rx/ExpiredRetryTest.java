/*
 * Tests ExpiredRetry by composing it onto a scripted server observable that returns one result
 * code per subscription. A counting relogin function stands in for the real login. Each test then
 * checks how many requests were made and how many logins happened to confirm when the request is
 * repeated. The tests also check when the stream fails and when a non-expiry code passes through
 * untouched.
 */
package com.drarezo.http.rx;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.observers.TestObserver;

/** Token expiry: an expired result turns into an error, the relogin function logs in again and the request is repeated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpiredRetryTest {

    /** Logs in again (counted) on an expired token, like the app's relogin function; other errors pass. */
    private static class CountingReLogin extends AbsRequestReLoginFunction<String> {
        /**
         * Counts how many expiry errors led to a fake login.
         */
        final AtomicInteger logins = new AtomicInteger();

        @Override
        public ObservableSource<Result<String>> apply(Observable<? extends Throwable> errors) {
            // Each error is paired with an attempt number from 1 to maxRetryCount + 1. An error
            // whose number exceeds maxRetryCount is replaced by a McHttpException with code -2.
            // Because the range is finite, the zipped stream also ends after that many errors.
            return errors.zipWith(Observable.range(1, maxRetryCount + 1), (e, count) -> count > maxRetryCount ? new McHttpException(-2, "max retry") : e)
                    .flatMap(e -> {
                        // Only an expiry error yields a fake successful login result, which lets
                        // the retry go ahead. Any other error is re-emitted and stops retrying.
                        if (e instanceof AccessTokenExpiredException) {
                            logins.incrementAndGet();
                            Result<String> login = new Result<>();
                            login.setCode(Result.STATE_SUCCESS);
                            return Observable.just(login);
                        }
                        return Observable.<Result<String>>error(e);
                    });
        }
    }

    /**
     * defer re-runs the body on every subscription, so each retry reads the next scripted code.
     * Math.min makes the last code repeat: with {EXPIRE, SUCCESS}, request 0 gets EXPIRE and
     * requests 1 and later get SUCCESS.
     */
    private static Observable<Result<String>> server(AtomicInteger requests, int... codes) {
        return Observable.defer(() -> {
            Result<String> result = new Result<>();
            result.setCode(codes[Math.min(requests.getAndIncrement(), codes.length - 1)]);
            result.setData("payload");
            return Observable.just(result);
        });
    }

    @Test
    public void expiredTokenLogsInAgainAndRepeatsTheRequest() {
        AtomicInteger requests = new AtomicInteger();
        CountingReLogin reLogin = new CountingReLogin();

        // The expired first answer triggers one login and a second subscription, which returns
        // SUCCESS with the payload.
        TestObserver<Result<String>> observer = server(requests, Result.STATE_TOKEN_EXPIRE, Result.STATE_SUCCESS)
                .compose(new ExpiredRetry<>(reLogin))
                .test();

        observer.assertNoErrors().assertValueCount(1);
        assertEquals("payload", observer.values().get(0).getData());
        assertEquals(2, requests.get());
        assertEquals(1, reLogin.logins.get());
    }

    @Test
    public void stillExpiredAfterTheAllowedRetriesFails() {
        AtomicInteger requests = new AtomicInteger();
        CountingReLogin reLogin = new CountingReLogin();

        // A single scripted code repeats on every request, so the retried request is still
        // expired. The test expects a McHttpException after two requests and one login.
        server(requests, Result.STATE_TOKEN_30004_EXPIRE)
                .compose(new ExpiredRetry<>(reLogin))
                .test()
                .assertError(McHttpException.class);
        assertEquals(2, requests.get());
        assertEquals(1, reLogin.logins.get());
    }

    @Test
    public void customExpireCodeCountsAsExpiryAndNeverReLoginPassesItOn() {
        AtomicInteger requests = new AtomicInteger();

        // The extra code 12345 is treated as expiry and becomes an AccessTokenExpiredException
        // carrying it. NeverRequestReLoginFunction passes that error on, so no second request is
        // made.
        server(requests, 12345)
                .compose(new ExpiredRetry<>(new NeverRequestReLoginFunction<String>(), 1, 12345))
                .test()
                .assertError(e -> e instanceof AccessTokenExpiredException && ((AccessTokenExpiredException) e).getErrorCode() == 12345);
        assertEquals(1, requests.get());
    }

    @Test
    public void otherFailureCodesAreNotRetried() {
        AtomicInteger requests = new AtomicInteger();
        CountingReLogin reLogin = new CountingReLogin();

        // A 500 is not an expiry code, so the result arrives as an ordinary value with no error
        // and no login.
        server(requests, 500)
                .compose(new ExpiredRetry<>(reLogin))
                .test()
                .assertNoErrors()
                .assertValue(r -> r.getCode() == 500);
        assertEquals(0, reLogin.logins.get());
    }
}
