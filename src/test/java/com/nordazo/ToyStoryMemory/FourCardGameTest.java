/*
 * Drives FourCardGame under Robolectric through its views, menu and dialogs. Each test gets a
 * freshly built activity from setUp. The helpers find views by resource name, read which picture
 * each card hides from its background drawable's resource, and click cards in pairs, so a board
 * can be finished in exactly eight moves. The score tests go through EnterScoreActivity and read
 * back the high score dialog. That store lives for the whole test process, so they check only the
 * end of it or compare it before and after.
 */
package com.nordazo.ToyStoryMemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tapjoy.common.bean.virtualgoods.VGStoreItem;
import com.tapjoy.virtualgoods.TapjoyVirtualGoods;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FourCardGameTest
{
	private FourCardGame mGame;

	@Before
	public void setUp()
	{
		mGame = Robolectric.buildActivity(FourCardGame.class).setup().get();
	}

	private View view(String name)
	{
		// Looks views up by name, such as Pic3 or Card3 for index 2, since the view names are
		// numbered from 1.
		return mGame.findViewById(mGame.getResources().getIdentifier(name, "id", mGame.getPackageName()));
	}

	private boolean faceUp(int index)
	{
		boolean up = view("Pic" + (index + 1)).getVisibility() == View.VISIBLE;
		// A picture shows exactly when its card is hidden; any other mix fails the test here.
		assertEquals(up, view("Card" + (index + 1)).getVisibility() != View.VISIBLE);
		return up;
	}

	private void click(int index)
	{
		view("Card" + (index + 1)).performClick();
	}

	private String score()
	{
		return ((TextView) view("textScore")).getText().toString();
	}

	/** The card indexes of each picture dealt, checking that each picture lies on two cards. */
	private List<List<Integer>> pairs()
	{
		LinkedHashMap<Integer, List<Integer>> byPicture = new LinkedHashMap<Integer, List<Integer>>();
		for(int k = 0; k < 16; k++)
		{
			// The picture's resource comes from the shadow of the background drawable, the only
			// place where the deal can be seen.
			int picture = shadowOf(view("Pic" + (k + 1)).getBackground()).getCreatedFromResId();
			// LinkedHashMap keeps pictures in the order of their first card, so the pair lists
			// follow board order.
			byPicture.computeIfAbsent(picture, p -> new ArrayList<Integer>()).add(k);
		}
		for(List<Integer> pair : byPicture.values())
			assertEquals(2, pair.size());
		return new ArrayList<List<Integer>>(byPicture.values());
	}

	private AlertDialog finishBoard()
	{
		for(List<Integer> pair : pairs())
		{
			click(pair.get(0));
			click(pair.get(1));
		}
		// Eight matching turns of two clicks each; the last one fills the board, and the finish
		// dialog is read here as the latest one.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void assertNewDeal()
	{
		assertEquals("Moves: 0", score());
		assertEquals(8, pairs().size());
		for(int k = 0; k < 16; k++)
			assertFalse(faceUp(k));
	}

	private void clickButton(AlertDialog dialog, int which)
	{
		dialog.getButton(which).performClick();
		// Button clicks reach the dialog's listener through the main looper, so it is idled before
		// anything is asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startDealsEightPairsFaceDown()
	{
		assertNewDeal();
	}

	@Test
	public void matchingTurnStaysFaceUpAndCountsMove()
	{
		List<List<Integer>> pairs = pairs();
		click(pairs.get(0).get(0));
		click(pairs.get(0).get(1));
		// The third click starts a new turn, the point where an unmatched pair would be covered.
		click(pairs.get(1).get(0));
		assertTrue(faceUp(pairs.get(0).get(0)));
		assertTrue(faceUp(pairs.get(0).get(1)));
		assertEquals("Moves: 1", score());
	}

	@Test
	public void missedTurnIsCoveredAtNextFirstClick()
	{
		List<List<Integer>> pairs = pairs();
		// First cards of three different pairs, so the first turn misses.
		int first = pairs.get(0).get(0), second = pairs.get(1).get(0), next = pairs.get(2).get(0);
		click(first);
		click(second);
		assertTrue(faceUp(first));
		assertTrue(faceUp(second));
		assertEquals("Moves: 1", score());
		click(next);
		assertFalse(faceUp(first));
		assertFalse(faceUp(second));
		assertTrue(faceUp(next));
	}

	@Test
	public void uncoveringAllFinishesAndPlayAgainDealsAnew()
	{
		AlertDialog dialog = finishBoard();
		assertEquals("Finished!", shadowOf(dialog).getTitle().toString());
		assertEquals("Total Moves: 8", shadowOf(dialog).getMessage().toString());
		clickButton(dialog, DialogInterface.BUTTON_POSITIVE);
		assertNewDeal();
	}

	@Test
	public void menuFourByFourDealsAnew()
	{
		List<List<Integer>> pairs = pairs();
		click(pairs.get(0).get(0));
		click(pairs.get(0).get(1));
		shadowOf(mGame).clickMenuItem(FourCardGame.GRID_TYPE_4);
		assertNewDeal();
	}

	@Test
	public void menuSixBySixFinishesAndStartsSixCardGame()
	{
		shadowOf(mGame).clickMenuItem(FourCardGame.GRID_TYPE_6);
		assertTrue(mGame.isFinishing());
		assertEquals(SixCardGame.class.getName(), shadowOf(mGame).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void menuEightByEightIsComingSoonAndMoreThemesSearchesMarket()
	{
		shadowOf(mGame).clickMenuItem(FourCardGame.GRID_TYPE_8);
		assertEquals("Coming Soon...", ShadowToast.getTextOfLatestToast());
		shadowOf(mGame).clickMenuItem(FourCardGame.GET_MORE);
		Intent search = shadowOf(mGame).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, search.getAction());
		assertEquals("market.android.com", search.getData().getHost());
		assertTrue(search.getData().getQueryParameter("q").startsWith("Memory pub:"));
	}

	@Test
	public void submitWithNothingBoughtAsksToUnlock()
	{
		clickButton(finishBoard(), DialogInterface.BUTTON_NEUTRAL);
		assertEquals("Please Unlock App First", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(shadowOf(mGame).getNextStartedActivity());
	}

	@Test
	public void boughtUnlockIsStoredAndSubmitOpensScoreEntry()
	{
		ArrayList<VGStoreItem> purchased = TapjoyVirtualGoods.getTapjoyVirtualGoodsInstance(mGame).getPurchasedItems(mGame);
		// The purchased list belongs to a per-process singleton. Adding to it and then rebuilding
		// the activity lets the activity's creation see the unlock. The finally block empties the
		// list again, so later tests start with nothing bought.
		purchased.add(new VGStoreItem("App Unlock"));
		try
		{
			mGame = Robolectric.buildActivity(FourCardGame.class).setup().get();
		}
		finally
		{
			purchased.clear();
		}
		// The unlock is still stored in preferences after the list was cleared.
		assertEquals(1, mGame.getSharedPreferences(FourCardGame.PREF_FILE, 0).getInt("unlocked", 0));
		clickButton(finishBoard(), DialogInterface.BUTTON_NEUTRAL);
		Intent entry = shadowOf(mGame).getNextStartedActivity();
		assertEquals(EnterScoreActivity.class.getName(), entry.getComponent().getClassName());
		assertEquals(8, entry.getIntExtra("Moves", 0));
	}

	private String highScores()
	{
		shadowOf(mGame).clickMenuItem(FourCardGame.VIEW_HS);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title ends in the high score filter's value, so this requires the game to have set
		// it to 4x4.
		assertEquals("High Scores 4x4", shadowOf(dialog).getTitle().toString());
		return shadowOf(dialog).getMessage().toString();
	}

	private EnterScoreActivity submitScore(String name)
	{
		EnterScoreActivity entry = Robolectric.buildActivity(EnterScoreActivity.class,
			new Intent().putExtra("Moves", 12)).setup().get();
		assertEquals("Moves: 12", ((TextView) entry.findViewById(R.id.textMoves)).getText().toString());
		((EditText) entry.findViewById(R.id.editName)).setText(name);
		entry.findViewById(R.id.buttonSubmit).performClick();
		return entry;
	}

	@Test
	public void submittedScoreIsShownInHighScores()
	{
		assertTrue(submitScore("Andy").isFinishing());
		// Scores stay in memory across tests in the process and are listed in submission order, so
		// only the last line is checked.
		assertTrue(highScores().endsWith("Andy: 12"));
	}

	@Test
	public void emptyNameSubmitsNothing()
	{
		String before = highScores();
		// Two spaces trim to an empty name. The screen stays open with a toast, and the list is
		// unchanged.
		assertFalse(submitScore("  ").isFinishing());
		assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
		assertEquals(before, highScores());
	}
}
