/*
 * Tests the Klondike move rules by reaching into the game's lists directly. Most tests start from
 * table(), which empties a seeded deal, then lay exact cards on the piles, waste, stock and
 * foundations and check what a tap does. Cards are built with card(rank, suit), using ranks 1 to
 * 13 and the suit constants below. faceDown[i] counts the hidden cards at the start of pile i.
 */
package com.beldabex.android.solitaire;

import static com.beldabex.android.solitaire.Klondike.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/** The move rules of Klondike, draw one, on hand-laid tables. */
public class KlondikeTest {

	/**
	 * Suit indices into the foundations list, as the won-game test fills them from 0 to 3.
	 */
	private static final int CLUBS = 0, DIAMONDS = 1, HEARTS = 2, SPADES = 3;

	/** A game with every pile, the stock, the waste and the foundations emptied. */
	private static Klondike table() {
		// Any seed will do, since every dealt card is cleared below.
		Klondike game = new Klondike(1);
		game.stock.clear();
		game.waste.clear();
		for (int i = 0; i < 7; i++) {
			game.piles.get(i).clear();
			// An emptied pile must also have a hidden count of zero, or laid cards would count as
			// face down.
			game.faceDown[i] = 0;
		}
		return game;
	}

	private static void lay(List<Integer> cards, Integer... laid) {
		cards.addAll(Arrays.asList(laid));
	}

	@Test
	public void aSeedDealsOneWholeDeckTheSameWayEachTime() {
		// Pile p gets p + 1 cards with p face down, 28 in all, and the other 24 go to the stock. A
		// set of 52 shows that no card is dealt twice.
		Klondike game = new Klondike(42);
		Set<Integer> cards = new HashSet<Integer>(game.stock);
		for (int p = 0; p < 7; p++) {
			assertEquals(p + 1, game.piles.get(p).size());
			assertEquals(p, game.faceDown[p]);
			cards.addAll(game.piles.get(p));
		}
		assertEquals(24, game.stock.size());
		assertEquals(52, cards.size());
		// Two games from the same seed must match card for card.
		assertEquals(game.piles, new Klondike(42).piles);
		assertEquals(game.stock, new Klondike(42).stock);
	}

	@Test
	public void stockDrawsOneAndAnEmptyStockTakesTheWasteBackInOrder() {
		Klondike game = table();
		// The stock's top card is its last, so the first tap moves the 2 of clubs to the waste.
		lay(game.stock, card(1, CLUBS), card(2, CLUBS));
		assertTrue(game.tapStock());
		assertEquals(Arrays.asList(card(2, CLUBS)), game.waste);
		game.tapStock();
		// With the stock empty, the tap turns the waste back into the stock and still returns
		// true. The next draw gives the 2 of clubs again, so the order is kept.
		assertTrue(game.tapStock());
		assertTrue(game.waste.isEmpty());
		game.tapStock();
		assertEquals(Arrays.asList(card(2, CLUBS)), game.waste);
		game.stock.clear();
		game.waste.clear();
		// With no cards in either place, the tap returns false.
		assertFalse(game.tapStock());
	}

	@Test
	public void aCardGoesToItsFoundationFirstElseToTheFirstFittingPile() {
		Klondike game = table();
		// The ace of hearts is already up, so the 2 of hearts goes to its foundation even though
		// it would also fit the black 3 in pile 0.
		lay(game.foundations.get(HEARTS), card(1, HEARTS));
		lay(game.piles.get(0), card(3, SPADES));
		lay(game.waste, card(2, HEARTS));
		assertTrue(game.tapWaste());
		assertEquals(2, game.foundations.get(HEARTS).size());

		lay(game.piles.get(1), card(6, SPADES));
		lay(game.piles.get(2), card(7, HEARTS));
		lay(game.piles.get(3), card(6, DIAMONDS));
		lay(game.piles.get(4), card(6, HEARTS));
		// The 5 of spades fits the red sixes in piles 3 and 4, and pile 3, the lower index, takes
		// it.
		lay(game.waste, card(5, SPADES));
		assertTrue(game.tapWaste());
		assertEquals(Arrays.asList(card(6, DIAMONDS), card(5, SPADES)), game.piles.get(3));
		assertEquals(1, game.piles.get(4).size());

		lay(game.waste, card(9, CLUBS));
		// A 9 of clubs fits nowhere, so the tap fails and the card stays on the waste.
		assertFalse(game.tapWaste());
		assertEquals(Arrays.asList(card(9, CLUBS)), game.waste);
	}

	@Test
	public void aRunMovesWithItsCardsAndTheFaceDownCardBelowTurnsUp() {
		Klondike game = table();
		// Clubs up to 8 are on the foundation, so the 9 of clubs alone could go there. Tapping it
		// with the 8 of hearts on top instead moves the whole run onto the red 10.
		lay(game.foundations.get(CLUBS), card(1, CLUBS), card(2, CLUBS), card(3, CLUBS), card(4, CLUBS),
				card(5, CLUBS), card(6, CLUBS), card(7, CLUBS), card(8, CLUBS));
		lay(game.piles.get(0), card(4, SPADES), card(9, CLUBS), card(8, HEARTS));
		game.faceDown[0] = 1;
		lay(game.piles.get(1), card(10, DIAMONDS));
		// Index 0 is the face-down 4 of spades, so tapping it does nothing.
		assertFalse(game.tapPile(0, 0));
		assertTrue(game.tapPile(0, 1));
		assertEquals(Arrays.asList(card(10, DIAMONDS), card(9, CLUBS), card(8, HEARTS)), game.piles.get(1));
		assertEquals(Arrays.asList(card(4, SPADES)), game.piles.get(0));
		// Once the run leaves, the 4 of spades is the top card and is turned face up.
		assertEquals(0, game.faceDown[0]);
		assertEquals(8, game.foundations.get(CLUBS).size());
	}

	@Test
	public void onlyAKingGoesOntoAnEmptyPile() {
		Klondike game = table();
		lay(game.piles.get(0), card(5, HEARTS));
		// Pile 0 holds a 5 and piles 1 to 6 are empty, yet none of them takes a queen.
		lay(game.waste, card(12, SPADES));
		assertFalse(game.tapWaste());
		lay(game.waste, card(13, DIAMONDS));
		// The king goes to the first empty pile, which is pile 1.
		assertTrue(game.tapWaste());
		assertEquals(Arrays.asList(card(13, DIAMONDS)), game.piles.get(1));
		// Tapping the lone king fails, even though piles 2 to 6 are empty.
		assertFalse(game.tapPile(1, 0));
		// The queen still on the waste now fits on the red king.
		assertTrue(game.tapWaste());
		assertEquals(Arrays.asList(card(13, DIAMONDS), card(12, SPADES)), game.piles.get(1));
	}

	@Test
	public void theGameIsWonWithAllFiftyTwoOnTheFoundations() {
		Klondike game = table();
		for (int suit = 0; suit < 4; suit++) {
			for (int rank = 1; rank <= 13; rank++) {
				game.foundations.get(suit).add(card(rank, suit));
			}
		}
		// Index 12 is the king of spades. Moving it to pile 6 leaves 51 cards up, so tapping it
		// completes the game.
		int king = game.foundations.get(SPADES).remove(12);
		game.piles.get(6).add(king);
		assertFalse(game.isWon());
		assertTrue(game.tapPile(6, 0));
		assertTrue(game.isWon());
	}
}
