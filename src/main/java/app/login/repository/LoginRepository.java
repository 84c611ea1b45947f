/*
 * Keeps the current logged-in user in a process-wide instance. It passes login and logout on to a
 * LoginDataSource and stores the user only when login succeeds.
 */
package app.login.repository;

import model.LoggedInUser;

public class LoginRepository {

    public static volatile LoginRepository instance;

    public LoginDataSource dataSource;

    public LoggedInUser user = null;

    public LoginRepository(LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Creates the instance on the first call only; later calls return that instance and ignore the
     * dataSource argument.
     */
    public static LoginRepository getInstance(LoginDataSource dataSource) {
        if (instance == null) {
            instance = new LoginRepository(dataSource);
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    /**
     * An Error result leaves any previously stored user in place; only Success replaces it.
     */
    public Result<LoggedInUser> login(String username, String password) {
        // handle login
        Result<LoggedInUser> result = dataSource.login(username, password);
        if (result instanceof Result.Success) {
            setUser(((Result.Success<LoggedInUser>) result).getData());
        }
        return result;
    }

    /**
     * The local user is cleared before the data source is told, so isLoggedIn is false from here
     * on.
     */
    public void logout() {
        user = null;
        dataSource.logout();
    }

    public final void setUser(LoggedInUser loggedInUser) {
        this.user = loggedInUser;
    }
}
