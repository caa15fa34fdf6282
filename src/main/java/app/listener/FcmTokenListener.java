package app.listener;

import com.dalvavex.Application.DalvaVex;

import f.f.a.e.o.e_2;
import f.f.a.e.o.j_2;
import f.i.k0.v0;

public class FcmTokenListener implements e_2<String> {

    /**
     * The application argument is accepted but not kept.
     */
    public FcmTokenListener(DalvaVex application) {
    }

    @Override
    public void onComplete(j_2<String> task) {
        // When d() is false, no token is read or forwarded.
        if (!task.d()) {
            return;
        }
        String token = task.b();
        v0.b_3.a(token);
    }
}
