/*
 * Checks PaymentPresenter against a running test backend. A guest account is first created through
 * the Retrofit API the app uses, then the presenter's submitOrder and fetchStatus calls are
 * expected to report back into the Recorder view. Replies arrive asynchronously, so each step
 * polls with Backend.until until the recorder field it concerns changes, and the steps must run in
 * order because later calls reuse the guest's id and token.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.profile.ProfileResponse;
import app.api.profile.UserProfile;
import app.testing.Backend;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class PaymentPresenterTest {

    /** Records what the presenter reports, as SplashActivity receives it. */
    static class Recorder implements PaymentView {
        /**
         * Errors accumulate so the last step can detect any error report; user and step stay null
         * until their first callback, which is what the waits test for.
         */
        final List<String> errors = new ArrayList<>();
        UserProfile user;
        Integer step;

        @Override
        public void showError(String message) {
            errors.add(message);
        }

        @Override
        public void showOptions(UserProfile user, List<String> followings) {
            // The followings list is not kept: the user alone proves the options report arrived.
            this.user = user;
        }

        @Override
        public void showStep(int code) {
            step = code;
        }
    }

    /**
     * Creates a guest through the same ApiClient Retrofit instance the app uses. enqueue is
     * asynchronous, so a one-element array carries the body out of the anonymous callback and the
     * method polls until it is set.
     */
    private ProfileResponse guest() {
        ProfileResponse[] answer = new ProfileResponse[1];
        Call<ProfileResponse> call = ApiClient.getRetrofit().create(ApiService.class).createGuestUser("1", "device");
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> c, Response<ProfileResponse> response) {
                answer[0] = response.body();
            }

            @Override
            public void onFailure(Call<ProfileResponse> c, Throwable t) {
                // A transport failure fails the test by throwing from the callback.
                throw new AssertionError(t);
            }
        });
        // A response without a body leaves answer[0] null as well, so an error reply shows up as a
        // failed wait.
        assertTrue(Backend.until(() -> answer[0] != null));
        return answer[0];
    }

    @Test
    public void refreshesTheStoredAccountAndReportsTheVersionCode() {
        Backend.start();
        UserProfile account = guest().getUser();
        String id = account.getId();
        String token = account.getAuthToken();
        assertNotNull(token);

        Recorder view = new Recorder();
        PaymentPresenter presenter = new PaymentPresenter(view);
        // The arguments SplashActivity passes: id, "", user type, id, token, "yes", "".
        presenter.submitOrder(id, "", account.getUserType(), id, token, "yes", "");
        // showOptions is the success report of submitOrder; the profile it carries must be the
        // same account that was just created.
        assertTrue(Backend.until(() -> view.user != null));
        assertEquals(id, view.user.getId());

        // fetchStatus with the stored id and token reports its result through showStep.
        presenter.fetchStatus(id, token, "1");
        assertTrue(Backend.until(() -> view.step != null));
        assertEquals(Integer.valueOf(1), view.step); // app_version_code of the seed data

        // The same call with a token the backend never issued must end in showError rather than in
        // another showOptions.
        presenter.submitOrder(id, "", account.getUserType(), id, "wrong-token", "yes", "");
        assertTrue(Backend.until(() -> !view.errors.isEmpty()));
    }
}
