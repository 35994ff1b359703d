/*
 * Displays the clause and protocol text passed in the "auProtocol" string extra.
 */
package com.prirodor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 条款协议: shows the clause and protocol text the about screen passes as "auProtocol".
 */
public class ClauseProtocolActivity extends Activity {
	TextView clauseAndProtocalContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clause_protocol);
		clauseAndProtocalContent = (TextView) findViewById(R.id.clauseAndProtocalContent);
		String auProtocol = getIntent().getStringExtra("auProtocol");
		// Without the extra, the view keeps the layout's own text rather than being set to null.
		if (auProtocol != null) {
			clauseAndProtocalContent.setText(auProtocol);
		}
	}

	public void back(View view) {
		finish();
	}
}
