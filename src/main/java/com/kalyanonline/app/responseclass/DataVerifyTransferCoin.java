/*
 * Answer to transfer_verify, whose payload carries only a name string.
 */
package com.kalyanonline.app.responseclass;

public class DataVerifyTransferCoin extends BaseResponse<DataVerifyTransferCoin.Data> {

    public static class Data {
        private String name;

        public String getName() { return name; }
    }
}
