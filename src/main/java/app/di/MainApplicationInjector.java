/*
 * Declares the single hook through which the application object receives its injected fields.
 */
package app.di;

import com.cydario.MainApplication;

public interface MainApplicationInjector  {


    void injectMainApplication(MainApplication mainApplication);

}
