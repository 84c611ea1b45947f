/*
 * Builds the LoginViewModel for ViewModelProvider, backed by the LoginRepository from getInstance
 * over a new LoginDataSource. Any class that LoginViewModel cannot be assigned to is rejected with
 * IllegalArgumentException.
 */
package com.solrenia.seach.activity.ui.login;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.login.repository.LoginDataSource;
import app.login.repository.LoginRepository;

public class LoginViewModelFactory implements ViewModelProvider.Factory {
  @Override
  @NonNull
  public <T extends ViewModel> T create(@NonNull Class<T> cls) {
    if (cls.isAssignableFrom(LoginViewModel.class)) {
          return (T) new LoginViewModel(LoginRepository.getInstance(new LoginDataSource()));
    }
    throw new IllegalArgumentException("Unknown ViewModel class");
  }
}
