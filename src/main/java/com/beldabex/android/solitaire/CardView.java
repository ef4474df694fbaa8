package com.beldabex.android.solitaire;

import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a Klondike game as plain cards (rank and suit in red or black, a face-down card as a plain
 * back) and plays it by taps: the top row holds the stock, the waste and the four foundations,
 * below it the seven tableau piles, one per column.
 */
public class CardView extends View {

	private static final String[] RANKS = { "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K" };
	private static final String SUITS = "\u2663\u2666\u2665\u2660";
	private static final int TABLE = 0xFF2E7D32;
	private static final int BACK = 0xFF1565C0;
	private static final int RED = 0xFFC62828;
	private static final int BLACK = 0xFF000000;
	private static final int WHITE = 0xFFFFFFFF;
	private static final int SLOT = 0x80FFFFFF;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	Klondike game;
	private Runnable onMove;

	public CardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows this game; onMove runs after each tap that changed it. */
	public void setGame(Klondike game, Runnable onMove) {
		this.game = game;
		this.onMove = onMove;
		invalidate();
	}

	/**
	 * Plays a tap at this point: the stock draws (or takes the waste back), the waste's top card or
	 * a face-up card of a pile moves by the rules. Returns whether anything changed.
	 */
	public boolean tap(float x, float y) {
		if (game == null || getWidth() == 0) {
			return false;
		}
		int col = Math.min(Klondike.PILES - 1, Math.max(0, (int) (x / column())));
		boolean moved;
		if (y < tableauTop()) {
			moved = col == 0 ? game.tapStock() : col == 1 && game.tapWaste();
		} else {
			int i = game.piles.get(col).size() - 1;
			while (i >= 0 && y < cardY(col, i)) {
				i--;
			}
			moved = i >= 0 && y <= cardY(col, i) + cardHeight() && game.tapPile(col, i);
		}
		if (moved) {
			invalidate();
			if (onMove != null) {
				onMove.run();
			}
		}
		return moved;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			tap(event.getX(), event.getY());
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(TABLE);
		if (game == null || getWidth() == 0) {
			return;
		}
		float top = gap();
		if (game.stock.isEmpty()) {
			drawSlot(canvas, left(0), top, null);
		} else {
			drawCard(canvas, left(0), top, -1);
		}
		drawTop(canvas, game.waste, left(1), top, null);
		for (int suit = 0; suit < 4; suit++) {
			drawTop(canvas, game.foundations.get(suit), left(3 + suit), top, SUITS.substring(suit, suit + 1));
		}
		for (int p = 0; p < Klondike.PILES; p++) {
			List<Integer> pile = game.piles.get(p);
			if (pile.isEmpty()) {
				drawSlot(canvas, left(p), tableauTop(), null);
			}
			for (int i = 0; i < pile.size(); i++) {
				drawCard(canvas, left(p), cardY(p, i), i < game.faceDown[p] ? -1 : pile.get(i));
			}
		}
	}

	float column() {
		return getWidth() / (float) Klondike.PILES;
	}

	private float gap() {
		return column() * 0.05f;
	}

	float left(int col) {
		return col * column() + gap();
	}

	float cardWidth() {
		return column() - 2 * gap();
	}

	float cardHeight() {
		return cardWidth() * 1.4f;
	}

	float tableauTop() {
		return cardHeight() + 4 * gap();
	}

	/**
	 * The top edge of a tableau card: face-down cards overlap more than face-up ones, and a pile
	 * too long for the view is pressed together.
	 */
	float cardY(int pile, int index) {
		int down = game.faceDown[pile];
		int last = game.piles.get(pile).size() - 1;
		float stepDown = cardHeight() / 8;
		float stepUp = cardHeight() / 4;
		float full = Math.min(last, down) * stepDown + Math.max(0, last - down) * stepUp;
		float room = getHeight() - tableauTop() - cardHeight() - gap();
		float scale = full > room && full > 0 ? Math.max(0, room) / full : 1;
		float offset = Math.min(index, down) * stepDown + Math.max(0, index - down) * stepUp;
		return tableauTop() + offset * scale;
	}

	private void drawTop(Canvas canvas, List<Integer> cards, float x, float y, String label) {
		if (cards.isEmpty()) {
			drawSlot(canvas, x, y, label);
		} else {
			drawCard(canvas, x, y, cards.get(cards.size() - 1));
		}
	}

	private void drawSlot(Canvas canvas, float x, float y, String label) {
		rect.set(x, y, x + cardWidth(), y + cardHeight());
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(SLOT);
		canvas.drawRoundRect(rect, gap() * 2, gap() * 2, paint);
		if (label != null) {
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(cardWidth() / 2);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(label, rect.centerX(), rect.centerY() + cardWidth() / 6, paint);
			paint.setTextAlign(Paint.Align.LEFT);
		}
	}

	/** Draws a card face up, or its back when card is -1. */
	private void drawCard(Canvas canvas, float x, float y, int card) {
		rect.set(x, y, x + cardWidth(), y + cardHeight());
		float radius = gap() * 2;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(card < 0 ? BACK : WHITE);
		canvas.drawRoundRect(rect, radius, radius, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setColor(card < 0 ? WHITE : BLACK);
		canvas.drawRoundRect(rect, radius, radius, paint);
		if (card < 0) {
			return;
		}
		String suit = SUITS.substring(Klondike.suit(card), Klondike.suit(card) + 1);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Klondike.isRed(card) ? RED : BLACK);
		float size = cardWidth() / 3;
		paint.setTextSize(size);
		canvas.drawText(RANKS[Klondike.rank(card) - 1] + suit, x + gap(), y + size, paint);
		paint.setTextSize(cardWidth() / 2);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(suit, rect.centerX(), y + cardHeight() * 0.75f, paint);
		paint.setTextAlign(Paint.Align.LEFT);
	}
}
