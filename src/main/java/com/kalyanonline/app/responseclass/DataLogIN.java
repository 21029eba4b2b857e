/*
 * Answer shared by sign_in, security_pin, verify_user and update_profile; its payload carries a
 * token, username and email.
 */
package com.kalyanonline.app.responseclass;

public class DataLogIN extends BaseResponse<DataLogIN.Data> {

    public static class Data {
        private String token;
        private String username;
        private String email;

        public String getToken() { return token; }
        public String getUsername() { return username; }
        public String getEmail() { return email; }
    }
}
