/*
 * Posts a bonus reminder notification each time the broadcast arrives, picking one of three
 * message texts at random; tapping it opens the game. Any exception while building or posting is
 * caught and printed.
 */
package com.quarirex.casinospin.activities;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarirex.casinospin.R;

import java.util.Random;

public class TimeAlarm extends BroadcastReceiver {

	NotificationManager nm;

	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			Random rand = new Random();
			
			PendingIntent pintent;

			nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			String msg = "Your Bonus is ready!";
			
			// nextInt(4) returns 0 to 3: 0 and 1 choose the alternate texts, while 2 and 3 keep
			// the default, so the default shows half the time.
			switch (rand.nextInt(4)) {
			case 0:
				msg = "You can collect your Free Bonus";
				break;
			case 1:
				msg = "Did you collect today's Bonus?";
				break;
			default:
				break;
			}

			pintent = PendingIntent.getActivity(context, 0, new Intent(context, GameActivity.class),
					Intent.FLAG_ACTIVITY_NEW_TASK);

			Notification.Builder builder = new Notification.Builder(context).setContentIntent(pintent)
					.setSmallIcon(R.drawable.icon).setOnlyAlertOnce(true).setAutoCancel(true).setContentText(msg)
					.setContentTitle("Casino Spin");

			builder.build();
			// Posting under the fixed id 11 replaces any earlier notification from this receiver
			// rather than adding another.
			Notification notification = builder.getNotification();

			/* Push the notification */
			nm.notify(11, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
