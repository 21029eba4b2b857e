/*
 * Lists wallet statement rows in a RecyclerView. Each row inflates row_statement and shows the
 * row's date, remark and amount strings as they came from the server. The list is kept by
 * reference, so its size and contents at bind time decide what appears.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kalyanonline.app.R;
import com.kalyanonline.app.responseclass.DataWalletHistory.Statement;

import java.util.List;

public final class StatementAdapter extends RecyclerView.Adapter<StatementAdapter.Holder> {

    private final Context context;
    private final List<Statement> rows;

    public StatementAdapter(Context context, List<Statement> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is still passed so the row's layout params resolve against it.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_statement, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Statement row = rows.get(position);
        holder.text(R.id.date, row.getDate());
        holder.text(R.id.remark, row.getRemark());
        holder.text(R.id.amount, row.getAmount());
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }

        void text(int id, String text) {
            ((TextView) itemView.findViewById(id)).setText(text);
        }
    }
}
