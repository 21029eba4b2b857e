/*
 * Answer to wallet_statement: the payload is a list of statement rows whose date, remark and
 * amount all stay strings, and StatementAdapter shows them without conversion.
 */
package com.kalyanonline.app.responseclass;

import java.util.List;

public class DataWalletHistory extends BaseResponse<DataWalletHistory.Data> {

    public static class Data {
        private List<Statement> statement;

        public List<Statement> getStatement() { return statement; }
    }

    public static class Statement {
        private String date;
        private String remark;
        private String amount;

        public String getDate() { return date; }
        public String getRemark() { return remark; }
        public String getAmount() { return amount; }
    }
}
