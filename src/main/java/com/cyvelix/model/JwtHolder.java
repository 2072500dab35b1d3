/*
 * Wraps a single JWT token string that is set through the constructor and can be replaced
 * afterwards through its setter.
 */
package com.cyvelix.model;

public class JwtHolder {

    private String jwtToken;

    public JwtHolder(String token) {
        this.jwtToken = token;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }
}
