package lanteria.izv;

import java.util.ArrayList;

/**
 * The player over the favourites: opened with "POZICIJA" (TIPFOR "4") after a tap in the
 * favourites grid, or with "POZICIJAFAV" from the home buttons. Its mstatBut leads to the
 * favourites grid.
 */
public class StrplFvtActivity extends StrplActivity {

	/** The running SrvFvtRadio, null while it does not run; SoffCounter stops it. */
	public static SrvFvtRadio fadioService;

	@Override
	protected SrvRadio service() {
		return fadioService;
	}

	@Override
	protected Class<?> serviceClass() {
		return SrvFvtRadio.class;
	}

	@Override
	protected Class<?> gridClass() {
		return PopularActivity.class;
	}

	@Override
	protected ArrayList<DStanStav> stations() {
		// Positions here index the favourites list, not all stations.
		return allStDatabase.giveAllFavorites();
	}

	/** giveAllFavorites numbers ID by position; the row id is OrgID. */
	@Override
	protected int rowId(DStanStav station) {
		return station.getOrgID();
	}

	@Override
	protected String frmt() {
		// The base player writes "1"; this value lands in frmtFile on create.
		return "2";
	}

	@Override
	protected int savedPosition() {
		// Without a tap the favourites player starts on the first favourite.
		return 0;
	}
}
