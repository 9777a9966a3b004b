/*
 * Points SrvRadio's four hooks at the favourites: it registers in StrplFvtActivity.fadioService,
 * opens StrplFvtActivity, and uses notification id 2 rather than SrvRadio's 1.
 */
package lanteria.izv;

import java.util.ArrayList;

/**
 * SrvRadio over DStanAll.giveAllFavorites(); its notification opens the favourites player.
 */
public class SrvFvtRadio extends SrvRadio {

	@Override
	protected void register(SrvRadio service) {
		StrplFvtActivity.fadioService = (SrvFvtRadio) service;
	}

	@Override
	protected ArrayList<DStanStav> stations() {
		return allStDatabase.giveAllFavorites();
	}

	@Override
	protected Class<?> playerClass() {
		return StrplFvtActivity.class;
	}

	@Override
	protected int notificationId() {
		return 2;
	}
}
