/*
 * Watches connectivity changes and warns with a long toast when the device has no connected
 * network; a reconnect shows nothing. filter supplies the matching action for the screens that
 * register it.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.kalyanonline.app.R;

public final class BroadcastHandler extends BroadcastReceiver {

    public static IntentFilter filter() {
        return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives null, and a network that is still connecting is not connected;
        // both cases warn.
        if (network == null || !network.isConnected()) {
            Toast.makeText(context, context.getString(R.string.connect_people), Toast.LENGTH_LONG).show();
        }
    }
}
