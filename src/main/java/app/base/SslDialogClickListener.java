package app.base;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SslErrorHandler handler;

    public SslDialogClickListener(SslErrorHandler sslErrorHandler, int i) {
        this.kind = i;
        this.handler = sslErrorHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                SslErrorHandler sslErrorHandler = this.handler;
                if (sslErrorHandler != null) {
                    sslErrorHandler.proceed();
                    return;
                }
                return;
            default:
                SslErrorHandler sslErrorHandler2 = this.handler;
                if (sslErrorHandler2 != null) {
                    sslErrorHandler2.cancel();
                    return;
                }
                return;
        }
    }
}
