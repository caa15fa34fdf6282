package app.payment;

import app.api.ApiClient;
import app.api.ApiService;
import app.bundle.BundleValidation;
import app.api.profile.ProfileResponse;

import n.d_2;
import n.f_2;
import n.x;

/**
 * Submits order details and reads back a status code that selects the next step.
 */
public class PaymentPresenter implements PaymentContract {

    public PaymentView view;

    public PaymentPresenter(PaymentView view) {
        this.view = view;
    }

    /**
     * Only the codes "200" and "201" reach the view. Any other code, and any transport failure,
     * produces no callback at all.
     */
    public void submitOrder(String userId, String typeId, String name, String email, String phone, String idFor, String purchase) {
        ApiClient.getRetrofit().a(ApiService.class).fetchUser(userId, typeId, name, email, phone, idFor, purchase).a(new f_2<ProfileResponse>() {
            @Override
            public void a(d_2<ProfileResponse> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void a(d_2<ProfileResponse> call, x<ProfileResponse> response) {
                try {
                    if (response.b.getCode().equals("200")) {
                        // Both the profile and the following id list come from the same response.
                        view.showOptions( response.b.getUser(), response.b.getFollowingIds());
                    } else if(response.b.getCode().equals("201")) {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception ignored) { }
            }
        });
    }

    /**
     * showStep is called only when isValid() is true. Otherwise the view hears nothing.
     */
    public void fetchStatus(String userId, String typeId, String status) {
        ApiClient.getRetrofit().a(ApiService.class).getAppVersionCode(userId, typeId, status).a(new f_2<BundleValidation>() {
            @Override
            public void a(d_2<BundleValidation> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void a(d_2<BundleValidation> call, x<BundleValidation> response) {
                try {
                    if(response.b.isValid()) {
                        view.showStep(response.b.getCode());
                    }
                } catch (Exception ignored) { }
            }
        });
    }

}
