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

/** Shows one wallet statement row: date, remark and amount. */
public final class StatementAdapter extends RecyclerView.Adapter<StatementAdapter.Holder> {

    private final Context context;
    private final List<Statement> rows;

    public StatementAdapter(Context context, List<Statement> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_statement, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Statement row = rows.get(position);
        holder.date.setText(row.getDate());
        holder.remark.setText(row.getRemark());
        holder.amount.setText(row.getAmount());
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView remark;
        final TextView amount;

        Holder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
            remark = view.findViewById(R.id.remark);
            amount = view.findViewById(R.id.amount);
        }
    }
}
