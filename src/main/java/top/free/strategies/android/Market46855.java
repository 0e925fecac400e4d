/*
 * Opens the listing for resource Market46855_sublink. The first matching store wins: Amazon, then
 * an alternative store, then Google Play. The URIs go to MarketLinkHelper.openMarketLink.
 */
package top.free.strategies.android;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public class Market46855 {
	public void runIntent(Context ctx)
	{
		Resources res = ctx.getApplicationContext().getResources();
		String intLink = res.getString(R.string.Market46855_sublink);
		if (MarketLinkHelper.isAmazonStore())
		{
			String id = MarketLinkHelper.extractPackageName(intLink);
			// If extraction finds no package name, only a toast is shown.
			if(id.length() > 0)
			{
				MarketLinkHelper.openMarketLink(ctx, "amzn://apps/"+id, "http://www.amazon.com/gp/mas/dl/"+id);
			}
			else
			{
				Toast.makeText(ctx, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		}
		else if (MarketLinkHelper.isAlternativeStore())
		{
			String url = MarketLinkHelper.getAlternativeStoreUrl(ctx, intLink);
			if(url!=null && !url.equals(""))
			{
				MarketLinkHelper.openMarketLink(ctx, url, url);
			}
		}
		else
		{
			String link;
			// For example, "details?id=q" gives play.google.com/store/apps/details?id=q; other
			// links drop the /apps/ segment.
			if(intLink.startsWith("details?") || intLink.startsWith("developer?"))
				link = "http://play.google.com/store/apps/"+intLink;
			else
				link = "http://play.google.com/store/"+intLink;
			String intent = "market://"+intLink;
			MarketLinkHelper.openMarketLink(ctx, intent, link);
		}
	}
}
