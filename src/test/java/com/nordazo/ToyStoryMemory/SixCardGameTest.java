/*
 * Checks the 6x6 board under Robolectric by walking its built view tree, since the board has no
 * view ids. JUnit makes a new test object for each test, so the field builds a fresh deal each
 * time. cells() returns the cells in reading order, each with the picture view at child 0 and the
 * card view at child 1.
 */
package com.nordazo.ToyStoryMemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SixCardGameTest
{
	private SixCardGame mGame = Robolectric.buildActivity(SixCardGame.class).setup().get();

	/** The cells of the board, each a picture view under a card view, in reading order. */
	private List<FrameLayout> cells()
	{
		ViewGroup board = (ViewGroup) mGame.findViewById(android.R.id.content);
		// The content's first child is the board. Its child 0 is the move count, so the rows start
		// at 1.
		board = (ViewGroup) board.getChildAt(0);
		List<FrameLayout> cells = new ArrayList<FrameLayout>();
		for(int r = 1; r < board.getChildCount(); r++)
			for(int c = 0; c < ((ViewGroup) board.getChildAt(r)).getChildCount(); c++)
				cells.add((FrameLayout) ((ViewGroup) board.getChildAt(r)).getChildAt(c));
		return cells;
	}

	@Test
	public void dealLaysThirtySixCardsFaceDownInPairs()
	{
		LinkedHashMap<Integer, Integer> counts = new LinkedHashMap<Integer, Integer>();
		List<FrameLayout> cells = cells();
		assertEquals(36, cells.size());
		for(FrameLayout cell : cells)
		{
			assertEquals(View.INVISIBLE, cell.getChildAt(0).getVisibility());
			assertEquals(View.VISIBLE, cell.getChildAt(1).getVisibility());
			counts.merge(shadowOf(cell.getChildAt(0).getBackground()).getCreatedFromResId(), 1, Integer::sum);
		}
		// All 16 pictures are dealt, each on an even number of cards: two, or four for the two
		// pictures dealt twice.
		assertEquals(16, counts.size());
		for(int count : counts.values())
			assertEquals(0, count % 2);
	}

	@Test
	public void uncoveringAllInPairsFinishes()
	{
		LinkedHashMap<Integer, List<View>> byPicture = new LinkedHashMap<Integer, List<View>>();
		for(FrameLayout cell : cells())
			byPicture.computeIfAbsent(shadowOf(cell.getChildAt(0).getBackground()).getCreatedFromResId(),
				p -> new ArrayList<View>()).add(cell.getChildAt(1));
		// Every group is even, so clicking each picture's cards in turn pairs consecutive clicks
		// within one picture; 36 clicks make 18 moves.
		for(List<View> cards : byPicture.values())
			for(View card : cards)
				card.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Finished!", shadowOf(dialog).getTitle().toString());
		assertEquals("Total Moves: 18", shadowOf(dialog).getMessage().toString());
		TextView score = (TextView) ((ViewGroup) ((ViewGroup) mGame.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals("Moves: 18", score.getText().toString());
	}
}
