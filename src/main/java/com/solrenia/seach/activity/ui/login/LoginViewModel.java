/*
 * Keeps the login screen's state in two LiveData streams. loginDataChanged checks the typed fields
 * and posts a LoginFormState. login asks the LoginRepository and posts a LoginResult holding
 * either the user's display name or a failure message resource. Both methods post through
 * setValue, so they must be called on the main thread.
 */
package com.solrenia.seach.activity.ui.login;

import android.util.Patterns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solrenia.seach.R;

import app.login.repository.LoginRepository;
import app.login.repository.Result;

import model.LoggedInUser;

public class LoginViewModel extends ViewModel {

  public MutableLiveData<LoginFormState> loginFormState;
  public LoginRepository loginRepository;
  public MutableLiveData<LoginResult> loginResult;

  public LoginViewModel(LoginRepository loginRepository) {
    this.loginFormState = new MutableLiveData<>();
    this.loginResult = new MutableLiveData<>();
    this.loginRepository = loginRepository;
  }

  public final boolean isUserNameValid(String username) {
    if (username == null) {
      return false;
    }
    // A username with "@" must match the whole Android email pattern without trimming, so
    // surrounding spaces make it fail. Any other username only has to be non-blank: "bob" passes
    // and "   " fails.
    return username.contains("@") ? Patterns.EMAIL_ADDRESS.matcher(username).matches() : !username.trim().isEmpty();
  }

  public final boolean isPasswordValid(String password) {
    // Length is counted after trimming, so "abcdef" passes but "  abcde  " fails, since it has
    // five characters once trimmed.
    return password != null && password.trim().length() > 5;
  }

  public void login(String username, String password) {
    Result<LoggedInUser> result = this.loginRepository.login(username, password);
    if (result instanceof Result.Success) {
        this.loginResult.setValue(new LoginResult(new LoggedInUserView(((LoggedInUser) ((Result.Success) result).data).getDisplayName())));
    } else {
        this.loginResult.setValue(new LoginResult(Integer.valueOf(R.string.login_failed)));
    }
  }

  public void loginDataChanged(String username, String password) {
    if (!isUserNameValid(username)) {
        this.loginFormState.setValue(new LoginFormState(Integer.valueOf(R.string.invalid_username), null));
    } else if (!isPasswordValid(password)) {
        this.loginFormState.setValue(new LoginFormState(null, Integer.valueOf(R.string.invalid_password)));
    } else {
        this.loginFormState.setValue(new LoginFormState(true));
    }
  }

  public LiveData<LoginFormState> getLoginFormState() {
    return this.loginFormState;
  }

  public LiveData<LoginResult> getLoginResult() {
    return this.loginResult;
  }
}
