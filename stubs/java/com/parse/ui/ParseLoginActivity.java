// Stand-in for ParseUI's ParseLoginActivity: a plain sign-in screen so the app's code runs; not the
// real library (it is not served by any registry here). Views are made in code: Username, Password
// and Name fields, "Log in" and "Sign up" buttons calling ParseUser, and a line showing any error.
package com.parse.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

public class ParseLoginActivity extends Activity {

    private EditText username;
    private EditText password;
    private EditText name;
    private TextView error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent and manifest options are ignored here; the library reads them to configure the
        // form.
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        username = addField(layout, "Username");
        password = addField(layout, "Password");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        name = addField(layout, "Name");
        Button logIn = new Button(this);
        logIn.setText("Log in");
        logIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No empty-field check here; the library's form asks for a missing username or
                // password before calling ParseUser.
                ParseUser.logInInBackground(text(username), text(password), new LogInCallback() {
                    @Override
                    public void done(ParseUser user, ParseException e) {
                        finishOrShow(e);
                    }
                });
            }
        });
        layout.addView(logIn);
        Button signUp = new Button(this);
        signUp.setText("Sign up");
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParseUser user = new ParseUser();
                user.setUsername(text(username));
                user.setPassword(text(password));
                user.put("name", text(name));
                user.signUpInBackground(new SignUpCallback() {
                    @Override
                    public void done(ParseException e) {
                        finishOrShow(e);
                    }
                });
            }
        });
        layout.addView(signUp);
        error = new TextView(this);
        layout.addView(error);
        setContentView(layout);
    }

    private EditText addField(LinearLayout layout, String hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        layout.addView(field);
        return field;
    }

    private static String text(EditText field) {
        return field.getText().toString();
    }

    private void finishOrShow(ParseException e) {
        if (e == null) {
            // Finishes without setResult, so the caller gets RESULT_CANCELED even after success;
            // the library's screen sets RESULT_OK.
            finish();
        } else {
            error.setText(e.getMessage());
        }
    }
}
