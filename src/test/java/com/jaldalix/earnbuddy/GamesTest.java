/*
 * Plays each game through the real screen flow: start the home screen, tap the game's tile, open
 * the returned intent and play. It then follows the Back intent home to confirm the balance, and
 * checks that tapping the tile again shows a one-hour countdown instead of opening the game.
 * Counters are seeded in the "EarnBuddy" preferences to jump to the last turn of a round.
 */
package com.jaldalix.earnbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamesTest extends AppHarness {
    /**
     * One hour in milliseconds, matching the games' 60-minute break.
     */
    static final long HOUR = 60 * 60 * 1000;

    /** Back on the home screen, the balance shows and the game's tile counts its break down. */
    static void assertBreakOnReturn(Intent back, int tile, int balance) {
        MainActivity home = open(MainActivity.class, back);
        assertEquals(String.valueOf(balance), text(home, R.id.tv_point));
        // A null intent means the tile started nothing and the countdown dialog appeared instead.
        assertNull(click(home, tile));
        assertCountdown(HOUR);
    }

    @Test
    public void scratchCardPaysOnceAndStartsItsBreak() {
        ScratchCard card = open(ScratchCard.class, click(start(), R.id.llscratchcard));
        // The second tap tests the scratched flag: the balance must equal a single prize, not two.
        click(card, R.id.card);
        click(card, R.id.card);
        int won = balance();
        assertTrue(won >= 1 && won <= 10);
        assertEquals("You won " + won + " points", text(card, R.id.card));
        assertEquals(1, prefs("EarnBuddy").getInt("currentScratch", 0));
        card.onBackPressed();
        assertBreakOnReturn(shadowOf(card).getNextStartedActivity(), R.id.llscratchcard, won);
    }

    @Test
    public void mathQuizRefusesAnEmptyAnswerAndCountsAWrongOne() {
        MathQuiz quiz = open(MathQuiz.class, click(start(), R.id.llmathquiz));
        click(quiz, R.id.submit);
        assertEquals("Please enter your answer", ShadowToast.getTextOfLatestToast());
        // An empty answer must not use up a turn.
        assertEquals(0, prefs("EarnBuddy").getInt("mathcount", 0));
        ((TextView) quiz.findViewById(R.id.answer)).setText("0");
        click(quiz, R.id.submit);
        assertEquals(0, balance());
        assertEquals(1, prefs("EarnBuddy").getInt("mathcount", 0));
        assertTrue(text(quiz, R.id.answer).isEmpty());
    }

    @Test
    public void lastRightAnswerPaysAndStartsTheBreak() {
        // Seeding 10 makes the next submit the eleventh and last of the round.
        prefs("EarnBuddy").edit().putInt("mathcount", 10).apply();
        MathQuiz quiz = open(MathQuiz.class, click(start(), R.id.llmathquiz));
        // The question text has the form "a + b = ?", so split(" ") puts the operands at indexes 0
        // and 2.
        String[] terms = text(quiz, R.id.question).split(" ");
        ((TextView) quiz.findViewById(R.id.answer)).setText(String.valueOf(Integer.parseInt(terms[0]) + Integer.parseInt(terms[2])));
        Intent back = click(quiz, R.id.submit);
        // Starting from zero, one correct answer yields rightpoint, which is 5.
        assertEquals(5, balance());
        assertEquals(11, prefs("EarnBuddy").getInt("mathcount", 0));
        assertBreakOnReturn(back, R.id.llmathquiz, 5);
    }

    @Test
    public void lastSpinPaysAPrizeAndStartsTheBreak() {
        prefs("EarnBuddy").edit().putInt("spincount", 10).apply();
        Spinner spinner = open(Spinner.class, click(start(), R.id.llspinner));
        // The last spin itself returns the intent back to the home screen.
        Intent back = click(spinner, R.id.spin);
        int prize = balance();
        List<Integer> prizes = Arrays.asList(1, 2, 3, 5, 10, 20);
        assertTrue(prizes.contains(prize));
        assertEquals(prize + " points", text(spinner, R.id.wheel));
        assertEquals(11, prefs("EarnBuddy").getInt("spincount", 0));
        assertBreakOnReturn(back, R.id.llspinner, prize);
    }

    @Test
    public void spinFromTheDrawerAfterARoundScoresNothing() {
        // A count of 11 means the round is spent. Opening through the drawer reaches the Spinner
        // screen without a break dialog.
        prefs("EarnBuddy").edit().putInt("spincount", 11).apply();
        Spinner spinner = open(Spinner.class, select(start(), R.id.spinid));
        // The spin goes straight home without paying or counting.
        assertOpens(MainActivity.class, click(spinner, R.id.spin));
        assertEquals(0, balance());
        assertEquals(11, prefs("EarnBuddy").getInt("spincount", 0));
    }
}
