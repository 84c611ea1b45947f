/*
 * Produces login results for the repository: login returns a Success holding a new user or an
 * Error, and logout does nothing.
 */
package app.login.repository;

import java.io.IOException;
import java.util.UUID;

import model.LoggedInUser;

public class LoginDataSource {

    /**
     * The user gets a random UUID id and a fixed display name; any exception thrown here is
     * returned as an Error wrapping an IOException instead of being thrown.
     */
    public Result<LoggedInUser> login(String username, String password) {

        try {
            // TODO: handle loggedInUser authentication
            LoggedInUser fakeUser =
                    new LoggedInUser(
                            java.util.UUID.randomUUID().toString(),
                            "Jane Doe");
            return new Result.Success<>(fakeUser);
        } catch (Exception e) {
            return new Result.Error(new IOException("Error logging in", e));
        }
    }

    public void logout() {
        // TODO: revoke authentication
    }
}
