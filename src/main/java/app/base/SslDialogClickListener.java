/*
 * Dialog button handler that answers a WebView SSL error: kind 0 calls proceed on the handler and
 * every other kind calls cancel.
 */
package app.base;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SslErrorHandler handler;

    public SslDialogClickListener(SslErrorHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                // A null handler makes the click do nothing on either path.
                if (handler != null) {
                    handler.proceed();
                    return;
                }
                return;
            default:
                if (handler != null) {
                    handler.cancel();
                    return;
                }
                return;
        }
    }
}
