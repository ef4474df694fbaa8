package com.beldabex.android.solitaire;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The rules of Klondike, draw one, without any drawing. A card is an int 0..51: its suit is
 * card / 13 (clubs, diamonds, hearts, spades), its rank card % 13 + 1 (ace 1 .. king 13).
 * The last card of each list is its top card.
 */
public class Klondike {

	static final int PILES = 7;

	final List<Integer> stock = new ArrayList<Integer>();
	final List<Integer> waste = new ArrayList<Integer>();
	/** One foundation per suit, at the suit's index. */
	final List<List<Integer>> foundations = new ArrayList<List<Integer>>();
	final List<List<Integer>> piles = new ArrayList<List<Integer>>();
	/** How many cards at the bottom of each tableau pile lie face down. */
	final int[] faceDown = new int[PILES];

	/**
	 * Deals the game of this seed: pile n holds n + 1 cards, its top card face up; the rest is the
	 * stock. The same seed deals the same game.
	 */
	public Klondike(long seed) {
		List<Integer> deck = new ArrayList<Integer>();
		for (int card = 0; card < 52; card++) {
			deck.add(card);
		}
		Collections.shuffle(deck, new Random(seed));
		for (int suit = 0; suit < 4; suit++) {
			foundations.add(new ArrayList<Integer>());
		}
		for (int p = 0; p < PILES; p++) {
			List<Integer> pile = new ArrayList<Integer>();
			for (int i = 0; i <= p; i++) {
				pile.add(deck.remove(deck.size() - 1));
			}
			piles.add(pile);
			faceDown[p] = p;
		}
		stock.addAll(deck);
	}

	/** The card of this rank (1..13) and suit (0..3). */
	public static int card(int rank, int suit) {
		return suit * 13 + rank - 1;
	}

	public static int rank(int card) {
		return card % 13 + 1;
	}

	public static int suit(int card) {
		return card / 13;
	}

	/** Diamonds and hearts are red. */
	public static boolean isRed(int card) {
		return suit(card) == 1 || suit(card) == 2;
	}

	/**
	 * Turns the stock's top card onto the waste; an empty stock takes the whole waste back, so the
	 * same cards come up again in the same order. Returns whether anything changed.
	 */
	public boolean tapStock() {
		if (!stock.isEmpty()) {
			waste.add(stock.remove(stock.size() - 1));
			return true;
		}
		if (waste.isEmpty()) {
			return false;
		}
		while (!waste.isEmpty()) {
			stock.add(waste.remove(waste.size() - 1));
		}
		return true;
	}

	/** Moves the waste's top card like a tapped card; returns whether it moved. */
	public boolean tapWaste() {
		return !waste.isEmpty() && move(waste, waste.size() - 1, false);
	}

	/**
	 * Moves the face-up card at this index of a tableau pile, with the cards on it; a face-down card
	 * left on top turns up. A face-down card does not move. Returns whether it moved.
	 */
	public boolean tapPile(int pile, int index) {
		List<Integer> from = piles.get(pile);
		if (index < faceDown[pile] || index >= from.size() || !move(from, index, index == 0)) {
			return false;
		}
		if (faceDown[pile] > 0 && faceDown[pile] == from.size()) {
			faceDown[pile]--;
		}
		return true;
	}

	/** All 52 cards are on the foundations. */
	public boolean isWon() {
		int done = 0;
		for (List<Integer> foundation : foundations) {
			done += foundation.size();
		}
		return done == 52;
	}

	/**
	 * Moves the cards from index up: a single card to its foundation when it fits (an ace onto the
	 * empty one, else one rank higher), else to the first tableau pile where it fits (other colour
	 * and one rank lower; a king onto an empty pile, unless it already heads a pile). Its own pile
	 * never fits, as its top card is of the run.
	 */
	private boolean move(List<Integer> from, int index, boolean headsPile) {
		int card = from.get(index);
		List<Integer> to = null;
		if (index == from.size() - 1) {
			List<Integer> foundation = foundations.get(suit(card));
			if (rank(card) == foundation.size() + 1) {
				to = foundation;
			}
		}
		for (int p = 0; to == null && p < PILES; p++) {
			List<Integer> pile = piles.get(p);
			if (pile.isEmpty()) {
				if (rank(card) == 13 && !headsPile) {
					to = pile;
				}
			} else {
				int top = pile.get(pile.size() - 1);
				if (isRed(top) != isRed(card) && rank(top) == rank(card) + 1) {
					to = pile;
				}
			}
		}
		if (to == null) {
			return false;
		}
		List<Integer> run = from.subList(index, from.size());
		to.addAll(run);
		run.clear();
		return true;
	}
}
