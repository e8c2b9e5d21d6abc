/*
 * Holds 660 public compile-time int constants, each named "drawable" followed by the decimal
 * digits of its own value, so a name and its number map one-to-one. The values cover every integer
 * from 2130837504 to 2130838163 exactly once, with no gaps and no repeats. They are declared in
 * shuffled runs, not in ascending order. The class is final and has no methods, instance fields or
 * mutable state. Each field is static final with a literal initializer, so javac copies the value
 * into any class that reads it, and a changed value only reaches those classes after they are
 * recompiled.
 */
package com.netease.xone;

/**
 * Represents the drawable part of the application's resource id.
 */
public final class DrawableIds2 {

    /**
     * Starts a run of 26 consecutive values, 2130837530 through 2130837555, on this field and the
     * next 25. Since 2130837530 − 2130837504 = 26, this run begins 26 above the smallest value in
     * the class, and that smallest value is declared only after the run. Every field keeps its
     * name equal to "drawable" plus its value, so changing a number without renaming the field, or
     * the reverse, breaks the name-to-value match.
     */
    public static final int drawable2130837530 = 2130837530;

    /**
     * Each field here is a constant expression, so it can serve as a case label in a switch or as
     * an annotation value. A field that did not have a literal initializer would lose that
     * property.
     */
    public static final int drawable2130837531 = 2130837531;

    public static final int drawable2130837532 = 2130837532;

    public static final int drawable2130837533 = 2130837533;

    public static final int drawable2130837534 = 2130837534;

    public static final int drawable2130837535 = 2130837535;

    public static final int drawable2130837536 = 2130837536;

    public static final int drawable2130837537 = 2130837537;

    public static final int drawable2130837538 = 2130837538;

    public static final int drawable2130837539 = 2130837539;

    public static final int drawable2130837540 = 2130837540;

    public static final int drawable2130837541 = 2130837541;

    public static final int drawable2130837542 = 2130837542;

    public static final int drawable2130837543 = 2130837543;

    public static final int drawable2130837544 = 2130837544;

    public static final int drawable2130837545 = 2130837545;

    public static final int drawable2130837546 = 2130837546;

    public static final int drawable2130837547 = 2130837547;

    public static final int drawable2130837548 = 2130837548;

    public static final int drawable2130837549 = 2130837549;

    public static final int drawable2130837550 = 2130837550;

    public static final int drawable2130837551 = 2130837551;

    public static final int drawable2130837552 = 2130837552;

    public static final int drawable2130837553 = 2130837553;

    public static final int drawable2130837554 = 2130837554;

    /**
     * Closes the first run at 2130837555. The next value up, 2130837556, is not declared until the
     * run that begins two runs further down.
     */
    public static final int drawable2130837555 = 2130837555;

    /**
     * Holds the smallest value in the class, 2130837504, declared after a run that starts 26
     * higher, so a field's position says nothing about its numeric order. The single fields that
     * follow each pair of runs step upward from here, 2130837505, 2130837506 and so on up to
     * 2130837515. Together with the final tail run of 2130837516 through 2130837529, they fill
     * every value below 2130837530.
     */
    public static final int drawable2130837504 = 2130837504;

    /**
     * Starts a run of 26 values, 2130837582 through 2130837607, whose start is 52 above the first
     * run's start (2130837530 + 52 = 2130837582). The 26 values in between, 2130837556 through
     * 2130837581, come in the run right after this one.
     */
    public static final int drawable2130837582 = 2130837582;

    public static final int drawable2130837583 = 2130837583;

    public static final int drawable2130837584 = 2130837584;

    public static final int drawable2130837585 = 2130837585;

    public static final int drawable2130837586 = 2130837586;

    public static final int drawable2130837587 = 2130837587;

    public static final int drawable2130837588 = 2130837588;

    public static final int drawable2130837589 = 2130837589;

    public static final int drawable2130837590 = 2130837590;

    public static final int drawable2130837591 = 2130837591;

    public static final int drawable2130837592 = 2130837592;

    public static final int drawable2130837593 = 2130837593;

    public static final int drawable2130837594 = 2130837594;

    public static final int drawable2130837595 = 2130837595;

    public static final int drawable2130837596 = 2130837596;

    public static final int drawable2130837597 = 2130837597;

    public static final int drawable2130837598 = 2130837598;

    public static final int drawable2130837599 = 2130837599;

    public static final int drawable2130837600 = 2130837600;

    public static final int drawable2130837601 = 2130837601;

    public static final int drawable2130837602 = 2130837602;

    public static final int drawable2130837603 = 2130837603;

    public static final int drawable2130837604 = 2130837604;

    public static final int drawable2130837605 = 2130837605;

    public static final int drawable2130837606 = 2130837606;

    /**
     * Ends this run at 2130837607, the highest value declared so far. The group of runs that
     * follows starts 27 higher, at 2130837634.
     */
    public static final int drawable2130837607 = 2130837607;

    /**
     * Holds 2130837556 through 2130837581, which fills the gap between the first run's end at
     * 2130837555 and the previous run's start at 2130837582. With this run, every value from
     * 2130837530 through 2130837607 is declared exactly once.
     */
    public static final int drawable2130837556 = 2130837556;

    public static final int drawable2130837557 = 2130837557;

    public static final int drawable2130837558 = 2130837558;

    public static final int drawable2130837559 = 2130837559;

    public static final int drawable2130837560 = 2130837560;

    public static final int drawable2130837561 = 2130837561;

    public static final int drawable2130837562 = 2130837562;

    public static final int drawable2130837563 = 2130837563;

    public static final int drawable2130837564 = 2130837564;

    public static final int drawable2130837565 = 2130837565;

    public static final int drawable2130837566 = 2130837566;

    public static final int drawable2130837567 = 2130837567;

    public static final int drawable2130837568 = 2130837568;

    public static final int drawable2130837569 = 2130837569;

    public static final int drawable2130837570 = 2130837570;

    public static final int drawable2130837571 = 2130837571;

    public static final int drawable2130837572 = 2130837572;

    public static final int drawable2130837573 = 2130837573;

    public static final int drawable2130837574 = 2130837574;

    public static final int drawable2130837575 = 2130837575;

    public static final int drawable2130837576 = 2130837576;

    public static final int drawable2130837577 = 2130837577;

    public static final int drawable2130837578 = 2130837578;

    public static final int drawable2130837579 = 2130837579;

    public static final int drawable2130837580 = 2130837580;

    public static final int drawable2130837581 = 2130837581;

    /**
     * Holds 2130837505, one above the lone 2130837504. Each later group of two runs is followed by
     * one such single field, each one higher than the last.
     */
    public static final int drawable2130837505 = 2130837505;

    /**
     * The group pattern repeats here. This run, 2130837634 through 2130837659, starts 52 above the
     * previous group's first run (2130837582 + 52 = 2130837634). The run after it starts 26 lower,
     * at 2130837608, to fill the space below.
     */
    public static final int drawable2130837634 = 2130837634;

    public static final int drawable2130837635 = 2130837635;

    public static final int drawable2130837636 = 2130837636;

    public static final int drawable2130837637 = 2130837637;

    public static final int drawable2130837638 = 2130837638;

    public static final int drawable2130837639 = 2130837639;

    public static final int drawable2130837640 = 2130837640;

    public static final int drawable2130837641 = 2130837641;

    public static final int drawable2130837642 = 2130837642;

    public static final int drawable2130837643 = 2130837643;

    public static final int drawable2130837644 = 2130837644;

    public static final int drawable2130837645 = 2130837645;

    public static final int drawable2130837646 = 2130837646;

    public static final int drawable2130837647 = 2130837647;

    public static final int drawable2130837648 = 2130837648;

    public static final int drawable2130837649 = 2130837649;

    public static final int drawable2130837650 = 2130837650;

    public static final int drawable2130837651 = 2130837651;

    public static final int drawable2130837652 = 2130837652;

    public static final int drawable2130837653 = 2130837653;

    public static final int drawable2130837654 = 2130837654;

    public static final int drawable2130837655 = 2130837655;

    public static final int drawable2130837656 = 2130837656;

    public static final int drawable2130837657 = 2130837657;

    public static final int drawable2130837658 = 2130837658;

    public static final int drawable2130837659 = 2130837659;

    /**
     * Holds 2130837608 through 2130837633, completing the range up to 2130837659. Every integer
     * from 2130837530 through 2130837659 now has exactly one field, so a new field in this span
     * would repeat an existing value and name.
     */
    public static final int drawable2130837608 = 2130837608;

    public static final int drawable2130837609 = 2130837609;

    public static final int drawable2130837610 = 2130837610;

    public static final int drawable2130837611 = 2130837611;

    public static final int drawable2130837612 = 2130837612;

    public static final int drawable2130837613 = 2130837613;

    public static final int drawable2130837614 = 2130837614;

    public static final int drawable2130837615 = 2130837615;

    public static final int drawable2130837616 = 2130837616;

    public static final int drawable2130837617 = 2130837617;

    public static final int drawable2130837618 = 2130837618;

    public static final int drawable2130837619 = 2130837619;

    public static final int drawable2130837620 = 2130837620;

    public static final int drawable2130837621 = 2130837621;

    public static final int drawable2130837622 = 2130837622;

    public static final int drawable2130837623 = 2130837623;

    public static final int drawable2130837624 = 2130837624;

    public static final int drawable2130837625 = 2130837625;

    public static final int drawable2130837626 = 2130837626;

    public static final int drawable2130837627 = 2130837627;

    public static final int drawable2130837628 = 2130837628;

    public static final int drawable2130837629 = 2130837629;

    public static final int drawable2130837630 = 2130837630;

    public static final int drawable2130837631 = 2130837631;

    public static final int drawable2130837632 = 2130837632;

    public static final int drawable2130837633 = 2130837633;

    /**
     * Holds 2130837506, the third single low value. It sits numerically below every run but is
     * declared between them.
     */
    public static final int drawable2130837506 = 2130837506;

    /**
     * Holds 2130837686 through 2130837711, keeping the 52 step between group starts (2130837634 +
     * 52 = 2130837686).
     */
    public static final int drawable2130837686 = 2130837686;

    public static final int drawable2130837687 = 2130837687;

    public static final int drawable2130837688 = 2130837688;

    public static final int drawable2130837689 = 2130837689;

    public static final int drawable2130837690 = 2130837690;

    public static final int drawable2130837691 = 2130837691;

    public static final int drawable2130837692 = 2130837692;

    public static final int drawable2130837693 = 2130837693;

    public static final int drawable2130837694 = 2130837694;

    public static final int drawable2130837695 = 2130837695;

    public static final int drawable2130837696 = 2130837696;

    public static final int drawable2130837697 = 2130837697;

    public static final int drawable2130837698 = 2130837698;

    public static final int drawable2130837699 = 2130837699;

    public static final int drawable2130837700 = 2130837700;

    public static final int drawable2130837701 = 2130837701;

    public static final int drawable2130837702 = 2130837702;

    public static final int drawable2130837703 = 2130837703;

    public static final int drawable2130837704 = 2130837704;

    public static final int drawable2130837705 = 2130837705;

    public static final int drawable2130837706 = 2130837706;

    public static final int drawable2130837707 = 2130837707;

    public static final int drawable2130837708 = 2130837708;

    public static final int drawable2130837709 = 2130837709;

    public static final int drawable2130837710 = 2130837710;

    public static final int drawable2130837711 = 2130837711;

    /**
     * Holds 2130837660 through 2130837685. With the run above, every value from 2130837660 through
     * 2130837711 is present exactly once.
     */
    public static final int drawable2130837660 = 2130837660;

    public static final int drawable2130837661 = 2130837661;

    public static final int drawable2130837662 = 2130837662;

    public static final int drawable2130837663 = 2130837663;

    public static final int drawable2130837664 = 2130837664;

    public static final int drawable2130837665 = 2130837665;

    public static final int drawable2130837666 = 2130837666;

    public static final int drawable2130837667 = 2130837667;

    public static final int drawable2130837668 = 2130837668;

    public static final int drawable2130837669 = 2130837669;

    public static final int drawable2130837670 = 2130837670;

    public static final int drawable2130837671 = 2130837671;

    public static final int drawable2130837672 = 2130837672;

    public static final int drawable2130837673 = 2130837673;

    public static final int drawable2130837674 = 2130837674;

    public static final int drawable2130837675 = 2130837675;

    public static final int drawable2130837676 = 2130837676;

    public static final int drawable2130837677 = 2130837677;

    public static final int drawable2130837678 = 2130837678;

    public static final int drawable2130837679 = 2130837679;

    public static final int drawable2130837680 = 2130837680;

    public static final int drawable2130837681 = 2130837681;

    public static final int drawable2130837682 = 2130837682;

    public static final int drawable2130837683 = 2130837683;

    public static final int drawable2130837684 = 2130837684;

    public static final int drawable2130837685 = 2130837685;

    /**
     * Holds 2130837507, the fourth single low value, one above the previous single field's
     * 2130837506.
     */
    public static final int drawable2130837507 = 2130837507;

    /**
     * Holds 2130837738 through 2130837763; the start is 2130837686 + 52.
     */
    public static final int drawable2130837738 = 2130837738;

    public static final int drawable2130837739 = 2130837739;

    public static final int drawable2130837740 = 2130837740;

    public static final int drawable2130837741 = 2130837741;

    public static final int drawable2130837742 = 2130837742;

    public static final int drawable2130837743 = 2130837743;

    public static final int drawable2130837744 = 2130837744;

    public static final int drawable2130837745 = 2130837745;

    public static final int drawable2130837746 = 2130837746;

    public static final int drawable2130837747 = 2130837747;

    public static final int drawable2130837748 = 2130837748;

    public static final int drawable2130837749 = 2130837749;

    public static final int drawable2130837750 = 2130837750;

    public static final int drawable2130837751 = 2130837751;

    public static final int drawable2130837752 = 2130837752;

    public static final int drawable2130837753 = 2130837753;

    public static final int drawable2130837754 = 2130837754;

    public static final int drawable2130837755 = 2130837755;

    public static final int drawable2130837756 = 2130837756;

    public static final int drawable2130837757 = 2130837757;

    public static final int drawable2130837758 = 2130837758;

    public static final int drawable2130837759 = 2130837759;

    public static final int drawable2130837760 = 2130837760;

    public static final int drawable2130837761 = 2130837761;

    public static final int drawable2130837762 = 2130837762;

    public static final int drawable2130837763 = 2130837763;

    /**
     * Holds 2130837712 through 2130837737, filling up to the run above. The highest value declared
     * so far is 2130837763.
     */
    public static final int drawable2130837712 = 2130837712;

    public static final int drawable2130837713 = 2130837713;

    public static final int drawable2130837714 = 2130837714;

    public static final int drawable2130837715 = 2130837715;

    public static final int drawable2130837716 = 2130837716;

    public static final int drawable2130837717 = 2130837717;

    public static final int drawable2130837718 = 2130837718;

    public static final int drawable2130837719 = 2130837719;

    public static final int drawable2130837720 = 2130837720;

    public static final int drawable2130837721 = 2130837721;

    public static final int drawable2130837722 = 2130837722;

    public static final int drawable2130837723 = 2130837723;

    public static final int drawable2130837724 = 2130837724;

    public static final int drawable2130837725 = 2130837725;

    public static final int drawable2130837726 = 2130837726;

    public static final int drawable2130837727 = 2130837727;

    public static final int drawable2130837728 = 2130837728;

    public static final int drawable2130837729 = 2130837729;

    public static final int drawable2130837730 = 2130837730;

    public static final int drawable2130837731 = 2130837731;

    public static final int drawable2130837732 = 2130837732;

    public static final int drawable2130837733 = 2130837733;

    public static final int drawable2130837734 = 2130837734;

    public static final int drawable2130837735 = 2130837735;

    public static final int drawable2130837736 = 2130837736;

    public static final int drawable2130837737 = 2130837737;

    /**
     * Holds 2130837508, the fifth single low value.
     */
    public static final int drawable2130837508 = 2130837508;

    /**
     * Holds 2130837790 through 2130837815; the start is 2130837738 + 52.
     */
    public static final int drawable2130837790 = 2130837790;

    public static final int drawable2130837791 = 2130837791;

    public static final int drawable2130837792 = 2130837792;

    public static final int drawable2130837793 = 2130837793;

    public static final int drawable2130837794 = 2130837794;

    public static final int drawable2130837795 = 2130837795;

    public static final int drawable2130837796 = 2130837796;

    public static final int drawable2130837797 = 2130837797;

    public static final int drawable2130837798 = 2130837798;

    public static final int drawable2130837799 = 2130837799;

    public static final int drawable2130837800 = 2130837800;

    public static final int drawable2130837801 = 2130837801;

    public static final int drawable2130837802 = 2130837802;

    public static final int drawable2130837803 = 2130837803;

    public static final int drawable2130837804 = 2130837804;

    public static final int drawable2130837805 = 2130837805;

    public static final int drawable2130837806 = 2130837806;

    public static final int drawable2130837807 = 2130837807;

    public static final int drawable2130837808 = 2130837808;

    public static final int drawable2130837809 = 2130837809;

    public static final int drawable2130837810 = 2130837810;

    public static final int drawable2130837811 = 2130837811;

    public static final int drawable2130837812 = 2130837812;

    public static final int drawable2130837813 = 2130837813;

    public static final int drawable2130837814 = 2130837814;

    public static final int drawable2130837815 = 2130837815;

    /**
     * Holds 2130837764 through 2130837789, closing the span up to 2130837815 with no gaps.
     */
    public static final int drawable2130837764 = 2130837764;

    public static final int drawable2130837765 = 2130837765;

    public static final int drawable2130837766 = 2130837766;

    public static final int drawable2130837767 = 2130837767;

    public static final int drawable2130837768 = 2130837768;

    public static final int drawable2130837769 = 2130837769;

    public static final int drawable2130837770 = 2130837770;

    public static final int drawable2130837771 = 2130837771;

    public static final int drawable2130837772 = 2130837772;

    public static final int drawable2130837773 = 2130837773;

    public static final int drawable2130837774 = 2130837774;

    public static final int drawable2130837775 = 2130837775;

    public static final int drawable2130837776 = 2130837776;

    public static final int drawable2130837777 = 2130837777;

    public static final int drawable2130837778 = 2130837778;

    public static final int drawable2130837779 = 2130837779;

    public static final int drawable2130837780 = 2130837780;

    public static final int drawable2130837781 = 2130837781;

    public static final int drawable2130837782 = 2130837782;

    public static final int drawable2130837783 = 2130837783;

    public static final int drawable2130837784 = 2130837784;

    public static final int drawable2130837785 = 2130837785;

    public static final int drawable2130837786 = 2130837786;

    public static final int drawable2130837787 = 2130837787;

    public static final int drawable2130837788 = 2130837788;

    public static final int drawable2130837789 = 2130837789;

    /**
     * Holds 2130837509, the sixth single low value.
     */
    public static final int drawable2130837509 = 2130837509;

    /**
     * Holds 2130837842 through 2130837867; the start is 2130837790 + 52.
     */
    public static final int drawable2130837842 = 2130837842;

    public static final int drawable2130837843 = 2130837843;

    public static final int drawable2130837844 = 2130837844;

    public static final int drawable2130837845 = 2130837845;

    public static final int drawable2130837846 = 2130837846;

    public static final int drawable2130837847 = 2130837847;

    public static final int drawable2130837848 = 2130837848;

    public static final int drawable2130837849 = 2130837849;

    public static final int drawable2130837850 = 2130837850;

    public static final int drawable2130837851 = 2130837851;

    public static final int drawable2130837852 = 2130837852;

    public static final int drawable2130837853 = 2130837853;

    public static final int drawable2130837854 = 2130837854;

    public static final int drawable2130837855 = 2130837855;

    public static final int drawable2130837856 = 2130837856;

    public static final int drawable2130837857 = 2130837857;

    public static final int drawable2130837858 = 2130837858;

    public static final int drawable2130837859 = 2130837859;

    public static final int drawable2130837860 = 2130837860;

    public static final int drawable2130837861 = 2130837861;

    public static final int drawable2130837862 = 2130837862;

    public static final int drawable2130837863 = 2130837863;

    public static final int drawable2130837864 = 2130837864;

    public static final int drawable2130837865 = 2130837865;

    public static final int drawable2130837866 = 2130837866;

    public static final int drawable2130837867 = 2130837867;

    /**
     * Holds 2130837816 through 2130837841, so every value from 2130837530 through 2130837867 is
     * now declared.
     */
    public static final int drawable2130837816 = 2130837816;

    public static final int drawable2130837817 = 2130837817;

    public static final int drawable2130837818 = 2130837818;

    public static final int drawable2130837819 = 2130837819;

    public static final int drawable2130837820 = 2130837820;

    public static final int drawable2130837821 = 2130837821;

    public static final int drawable2130837822 = 2130837822;

    public static final int drawable2130837823 = 2130837823;

    public static final int drawable2130837824 = 2130837824;

    public static final int drawable2130837825 = 2130837825;

    public static final int drawable2130837826 = 2130837826;

    public static final int drawable2130837827 = 2130837827;

    public static final int drawable2130837828 = 2130837828;

    public static final int drawable2130837829 = 2130837829;

    public static final int drawable2130837830 = 2130837830;

    public static final int drawable2130837831 = 2130837831;

    public static final int drawable2130837832 = 2130837832;

    public static final int drawable2130837833 = 2130837833;

    public static final int drawable2130837834 = 2130837834;

    public static final int drawable2130837835 = 2130837835;

    public static final int drawable2130837836 = 2130837836;

    public static final int drawable2130837837 = 2130837837;

    public static final int drawable2130837838 = 2130837838;

    public static final int drawable2130837839 = 2130837839;

    public static final int drawable2130837840 = 2130837840;

    public static final int drawable2130837841 = 2130837841;

    /**
     * Holds 2130837510, the seventh single low value.
     */
    public static final int drawable2130837510 = 2130837510;

    /**
     * Holds 2130837894 through 2130837919; the start is 2130837842 + 52.
     */
    public static final int drawable2130837894 = 2130837894;

    public static final int drawable2130837895 = 2130837895;

    public static final int drawable2130837896 = 2130837896;

    public static final int drawable2130837897 = 2130837897;

    public static final int drawable2130837898 = 2130837898;

    public static final int drawable2130837899 = 2130837899;

    public static final int drawable2130837900 = 2130837900;

    public static final int drawable2130837901 = 2130837901;

    public static final int drawable2130837902 = 2130837902;

    public static final int drawable2130837903 = 2130837903;

    public static final int drawable2130837904 = 2130837904;

    public static final int drawable2130837905 = 2130837905;

    public static final int drawable2130837906 = 2130837906;

    public static final int drawable2130837907 = 2130837907;

    public static final int drawable2130837908 = 2130837908;

    public static final int drawable2130837909 = 2130837909;

    public static final int drawable2130837910 = 2130837910;

    public static final int drawable2130837911 = 2130837911;

    public static final int drawable2130837912 = 2130837912;

    public static final int drawable2130837913 = 2130837913;

    public static final int drawable2130837914 = 2130837914;

    public static final int drawable2130837915 = 2130837915;

    public static final int drawable2130837916 = 2130837916;

    public static final int drawable2130837917 = 2130837917;

    public static final int drawable2130837918 = 2130837918;

    public static final int drawable2130837919 = 2130837919;

    /**
     * Holds 2130837868 through 2130837893, filling the span below the run above.
     */
    public static final int drawable2130837868 = 2130837868;

    public static final int drawable2130837869 = 2130837869;

    public static final int drawable2130837870 = 2130837870;

    public static final int drawable2130837871 = 2130837871;

    public static final int drawable2130837872 = 2130837872;

    public static final int drawable2130837873 = 2130837873;

    public static final int drawable2130837874 = 2130837874;

    public static final int drawable2130837875 = 2130837875;

    public static final int drawable2130837876 = 2130837876;

    public static final int drawable2130837877 = 2130837877;

    public static final int drawable2130837878 = 2130837878;

    public static final int drawable2130837879 = 2130837879;

    public static final int drawable2130837880 = 2130837880;

    public static final int drawable2130837881 = 2130837881;

    public static final int drawable2130837882 = 2130837882;

    public static final int drawable2130837883 = 2130837883;

    public static final int drawable2130837884 = 2130837884;

    public static final int drawable2130837885 = 2130837885;

    public static final int drawable2130837886 = 2130837886;

    public static final int drawable2130837887 = 2130837887;

    public static final int drawable2130837888 = 2130837888;

    public static final int drawable2130837889 = 2130837889;

    public static final int drawable2130837890 = 2130837890;

    public static final int drawable2130837891 = 2130837891;

    public static final int drawable2130837892 = 2130837892;

    public static final int drawable2130837893 = 2130837893;

    /**
     * Holds 2130837511, the eighth single low value.
     */
    public static final int drawable2130837511 = 2130837511;

    /**
     * Holds 2130837946 through 2130837971; the start is 2130837894 + 52.
     */
    public static final int drawable2130837946 = 2130837946;

    public static final int drawable2130837947 = 2130837947;

    public static final int drawable2130837948 = 2130837948;

    public static final int drawable2130837949 = 2130837949;

    public static final int drawable2130837950 = 2130837950;

    public static final int drawable2130837951 = 2130837951;

    public static final int drawable2130837952 = 2130837952;

    public static final int drawable2130837953 = 2130837953;

    public static final int drawable2130837954 = 2130837954;

    public static final int drawable2130837955 = 2130837955;

    public static final int drawable2130837956 = 2130837956;

    public static final int drawable2130837957 = 2130837957;

    public static final int drawable2130837958 = 2130837958;

    public static final int drawable2130837959 = 2130837959;

    public static final int drawable2130837960 = 2130837960;

    public static final int drawable2130837961 = 2130837961;

    public static final int drawable2130837962 = 2130837962;

    public static final int drawable2130837963 = 2130837963;

    public static final int drawable2130837964 = 2130837964;

    public static final int drawable2130837965 = 2130837965;

    public static final int drawable2130837966 = 2130837966;

    public static final int drawable2130837967 = 2130837967;

    public static final int drawable2130837968 = 2130837968;

    public static final int drawable2130837969 = 2130837969;

    public static final int drawable2130837970 = 2130837970;

    public static final int drawable2130837971 = 2130837971;

    /**
     * Holds 2130837920 through 2130837945. The declared span now runs without gaps up to
     * 2130837971.
     */
    public static final int drawable2130837920 = 2130837920;

    public static final int drawable2130837921 = 2130837921;

    public static final int drawable2130837922 = 2130837922;

    public static final int drawable2130837923 = 2130837923;

    public static final int drawable2130837924 = 2130837924;

    public static final int drawable2130837925 = 2130837925;

    public static final int drawable2130837926 = 2130837926;

    public static final int drawable2130837927 = 2130837927;

    public static final int drawable2130837928 = 2130837928;

    public static final int drawable2130837929 = 2130837929;

    public static final int drawable2130837930 = 2130837930;

    public static final int drawable2130837931 = 2130837931;

    public static final int drawable2130837932 = 2130837932;

    public static final int drawable2130837933 = 2130837933;

    public static final int drawable2130837934 = 2130837934;

    public static final int drawable2130837935 = 2130837935;

    public static final int drawable2130837936 = 2130837936;

    public static final int drawable2130837937 = 2130837937;

    public static final int drawable2130837938 = 2130837938;

    public static final int drawable2130837939 = 2130837939;

    public static final int drawable2130837940 = 2130837940;

    public static final int drawable2130837941 = 2130837941;

    public static final int drawable2130837942 = 2130837942;

    public static final int drawable2130837943 = 2130837943;

    public static final int drawable2130837944 = 2130837944;

    public static final int drawable2130837945 = 2130837945;

    /**
     * Holds 2130837512, the ninth single low value.
     */
    public static final int drawable2130837512 = 2130837512;

    /**
     * Holds 2130837998 through 2130838023; the start is 2130837946 + 52. The digits carry from
     * 2130837999 to 2130838000 on the third field of this run. The names still equal their values,
     * so finding a field by its value remains a plain text match.
     */
    public static final int drawable2130837998 = 2130837998;

    public static final int drawable2130837999 = 2130837999;

    /**
     * This is the first value whose seventh digit is 8 rather than 7. It is still exactly one
     * above the field before it.
     */
    public static final int drawable2130838000 = 2130838000;

    public static final int drawable2130838001 = 2130838001;

    public static final int drawable2130838002 = 2130838002;

    public static final int drawable2130838003 = 2130838003;

    public static final int drawable2130838004 = 2130838004;

    public static final int drawable2130838005 = 2130838005;

    public static final int drawable2130838006 = 2130838006;

    public static final int drawable2130838007 = 2130838007;

    public static final int drawable2130838008 = 2130838008;

    public static final int drawable2130838009 = 2130838009;

    public static final int drawable2130838010 = 2130838010;

    public static final int drawable2130838011 = 2130838011;

    public static final int drawable2130838012 = 2130838012;

    public static final int drawable2130838013 = 2130838013;

    public static final int drawable2130838014 = 2130838014;

    public static final int drawable2130838015 = 2130838015;

    public static final int drawable2130838016 = 2130838016;

    public static final int drawable2130838017 = 2130838017;

    public static final int drawable2130838018 = 2130838018;

    public static final int drawable2130838019 = 2130838019;

    public static final int drawable2130838020 = 2130838020;

    public static final int drawable2130838021 = 2130838021;

    public static final int drawable2130838022 = 2130838022;

    public static final int drawable2130838023 = 2130838023;

    /**
     * Holds 2130837972 through 2130837997, filling up to 2130837998, where the run above begins.
     */
    public static final int drawable2130837972 = 2130837972;

    public static final int drawable2130837973 = 2130837973;

    public static final int drawable2130837974 = 2130837974;

    public static final int drawable2130837975 = 2130837975;

    public static final int drawable2130837976 = 2130837976;

    public static final int drawable2130837977 = 2130837977;

    public static final int drawable2130837978 = 2130837978;

    public static final int drawable2130837979 = 2130837979;

    public static final int drawable2130837980 = 2130837980;

    public static final int drawable2130837981 = 2130837981;

    public static final int drawable2130837982 = 2130837982;

    public static final int drawable2130837983 = 2130837983;

    public static final int drawable2130837984 = 2130837984;

    public static final int drawable2130837985 = 2130837985;

    public static final int drawable2130837986 = 2130837986;

    public static final int drawable2130837987 = 2130837987;

    public static final int drawable2130837988 = 2130837988;

    public static final int drawable2130837989 = 2130837989;

    public static final int drawable2130837990 = 2130837990;

    public static final int drawable2130837991 = 2130837991;

    public static final int drawable2130837992 = 2130837992;

    public static final int drawable2130837993 = 2130837993;

    public static final int drawable2130837994 = 2130837994;

    public static final int drawable2130837995 = 2130837995;

    public static final int drawable2130837996 = 2130837996;

    public static final int drawable2130837997 = 2130837997;

    /**
     * Holds 2130837513, the tenth single low value.
     */
    public static final int drawable2130837513 = 2130837513;

    /**
     * Holds 2130838050 through 2130838075; the start is 2130837998 + 52.
     */
    public static final int drawable2130838050 = 2130838050;

    public static final int drawable2130838051 = 2130838051;

    public static final int drawable2130838052 = 2130838052;

    public static final int drawable2130838053 = 2130838053;

    public static final int drawable2130838054 = 2130838054;

    public static final int drawable2130838055 = 2130838055;

    public static final int drawable2130838056 = 2130838056;

    public static final int drawable2130838057 = 2130838057;

    public static final int drawable2130838058 = 2130838058;

    public static final int drawable2130838059 = 2130838059;

    public static final int drawable2130838060 = 2130838060;

    public static final int drawable2130838061 = 2130838061;

    public static final int drawable2130838062 = 2130838062;

    public static final int drawable2130838063 = 2130838063;

    public static final int drawable2130838064 = 2130838064;

    public static final int drawable2130838065 = 2130838065;

    public static final int drawable2130838066 = 2130838066;

    public static final int drawable2130838067 = 2130838067;

    public static final int drawable2130838068 = 2130838068;

    public static final int drawable2130838069 = 2130838069;

    public static final int drawable2130838070 = 2130838070;

    public static final int drawable2130838071 = 2130838071;

    public static final int drawable2130838072 = 2130838072;

    public static final int drawable2130838073 = 2130838073;

    public static final int drawable2130838074 = 2130838074;

    public static final int drawable2130838075 = 2130838075;

    /**
     * Holds 2130838024 through 2130838049, closing the span up to 2130838075.
     */
    public static final int drawable2130838024 = 2130838024;

    public static final int drawable2130838025 = 2130838025;

    public static final int drawable2130838026 = 2130838026;

    public static final int drawable2130838027 = 2130838027;

    public static final int drawable2130838028 = 2130838028;

    public static final int drawable2130838029 = 2130838029;

    public static final int drawable2130838030 = 2130838030;

    public static final int drawable2130838031 = 2130838031;

    public static final int drawable2130838032 = 2130838032;

    public static final int drawable2130838033 = 2130838033;

    public static final int drawable2130838034 = 2130838034;

    public static final int drawable2130838035 = 2130838035;

    public static final int drawable2130838036 = 2130838036;

    public static final int drawable2130838037 = 2130838037;

    public static final int drawable2130838038 = 2130838038;

    public static final int drawable2130838039 = 2130838039;

    public static final int drawable2130838040 = 2130838040;

    public static final int drawable2130838041 = 2130838041;

    public static final int drawable2130838042 = 2130838042;

    public static final int drawable2130838043 = 2130838043;

    public static final int drawable2130838044 = 2130838044;

    public static final int drawable2130838045 = 2130838045;

    public static final int drawable2130838046 = 2130838046;

    public static final int drawable2130838047 = 2130838047;

    public static final int drawable2130838048 = 2130838048;

    public static final int drawable2130838049 = 2130838049;

    /**
     * Holds 2130837514, the eleventh single low value.
     */
    public static final int drawable2130837514 = 2130837514;

    /**
     * Holds 2130838102 through 2130838127; the start is 2130838050 + 52.
     */
    public static final int drawable2130838102 = 2130838102;

    public static final int drawable2130838103 = 2130838103;

    public static final int drawable2130838104 = 2130838104;

    public static final int drawable2130838105 = 2130838105;

    public static final int drawable2130838106 = 2130838106;

    public static final int drawable2130838107 = 2130838107;

    public static final int drawable2130838108 = 2130838108;

    public static final int drawable2130838109 = 2130838109;

    public static final int drawable2130838110 = 2130838110;

    public static final int drawable2130838111 = 2130838111;

    public static final int drawable2130838112 = 2130838112;

    public static final int drawable2130838113 = 2130838113;

    public static final int drawable2130838114 = 2130838114;

    public static final int drawable2130838115 = 2130838115;

    public static final int drawable2130838116 = 2130838116;

    public static final int drawable2130838117 = 2130838117;

    public static final int drawable2130838118 = 2130838118;

    public static final int drawable2130838119 = 2130838119;

    public static final int drawable2130838120 = 2130838120;

    public static final int drawable2130838121 = 2130838121;

    public static final int drawable2130838122 = 2130838122;

    public static final int drawable2130838123 = 2130838123;

    public static final int drawable2130838124 = 2130838124;

    public static final int drawable2130838125 = 2130838125;

    public static final int drawable2130838126 = 2130838126;

    public static final int drawable2130838127 = 2130838127;

    /**
     * Holds 2130838076 through 2130838101, so every value up to 2130838127 is now declared.
     */
    public static final int drawable2130838076 = 2130838076;

    public static final int drawable2130838077 = 2130838077;

    public static final int drawable2130838078 = 2130838078;

    public static final int drawable2130838079 = 2130838079;

    public static final int drawable2130838080 = 2130838080;

    public static final int drawable2130838081 = 2130838081;

    public static final int drawable2130838082 = 2130838082;

    public static final int drawable2130838083 = 2130838083;

    public static final int drawable2130838084 = 2130838084;

    public static final int drawable2130838085 = 2130838085;

    public static final int drawable2130838086 = 2130838086;

    public static final int drawable2130838087 = 2130838087;

    public static final int drawable2130838088 = 2130838088;

    public static final int drawable2130838089 = 2130838089;

    public static final int drawable2130838090 = 2130838090;

    public static final int drawable2130838091 = 2130838091;

    public static final int drawable2130838092 = 2130838092;

    public static final int drawable2130838093 = 2130838093;

    public static final int drawable2130838094 = 2130838094;

    public static final int drawable2130838095 = 2130838095;

    public static final int drawable2130838096 = 2130838096;

    public static final int drawable2130838097 = 2130838097;

    public static final int drawable2130838098 = 2130838098;

    public static final int drawable2130838099 = 2130838099;

    public static final int drawable2130838100 = 2130838100;

    public static final int drawable2130838101 = 2130838101;

    /**
     * Holds 2130837515, the twelfth and last single field between groups. The values 2130837504
     * through 2130837515 are now all present.
     */
    public static final int drawable2130837515 = 2130837515;

    /**
     * Starts the last group with a run of only 10 values, 2130838154 through 2130838163, not 26.
     * The start follows the usual step (2130838102 + 52 = 2130838154), but the run ends at the
     * class's highest value.
     */
    public static final int drawable2130838154 = 2130838154;

    public static final int drawable2130838155 = 2130838155;

    public static final int drawable2130838156 = 2130838156;

    public static final int drawable2130838157 = 2130838157;

    public static final int drawable2130838158 = 2130838158;

    public static final int drawable2130838159 = 2130838159;

    public static final int drawable2130838160 = 2130838160;

    public static final int drawable2130838161 = 2130838161;

    public static final int drawable2130838162 = 2130838162;

    /**
     * Holds 2130838163, the highest value in the class. It is below Integer.MAX_VALUE (2147483647)
     * by 16645484, so every field is a positive int and none of the literals overflows.
     */
    public static final int drawable2130838163 = 2130838163;

    /**
     * Holds a full run of 26 values, 2130838128 through 2130838153, filling the space between
     * 2130838127 and the short run above at 2130838154.
     */
    public static final int drawable2130838128 = 2130838128;

    public static final int drawable2130838129 = 2130838129;

    public static final int drawable2130838130 = 2130838130;

    public static final int drawable2130838131 = 2130838131;

    public static final int drawable2130838132 = 2130838132;

    public static final int drawable2130838133 = 2130838133;

    public static final int drawable2130838134 = 2130838134;

    public static final int drawable2130838135 = 2130838135;

    public static final int drawable2130838136 = 2130838136;

    public static final int drawable2130838137 = 2130838137;

    public static final int drawable2130838138 = 2130838138;

    public static final int drawable2130838139 = 2130838139;

    public static final int drawable2130838140 = 2130838140;

    public static final int drawable2130838141 = 2130838141;

    public static final int drawable2130838142 = 2130838142;

    public static final int drawable2130838143 = 2130838143;

    public static final int drawable2130838144 = 2130838144;

    public static final int drawable2130838145 = 2130838145;

    public static final int drawable2130838146 = 2130838146;

    public static final int drawable2130838147 = 2130838147;

    public static final int drawable2130838148 = 2130838148;

    public static final int drawable2130838149 = 2130838149;

    public static final int drawable2130838150 = 2130838150;

    public static final int drawable2130838151 = 2130838151;

    public static final int drawable2130838152 = 2130838152;

    public static final int drawable2130838153 = 2130838153;

    /**
     * Starts the tail of 14 values, 2130837516 through 2130837529. This fills the only remaining
     * gap, between the last single field's 2130837515 and the first run's 2130837530.
     */
    public static final int drawable2130837516 = 2130837516;

    public static final int drawable2130837517 = 2130837517;

    public static final int drawable2130837518 = 2130837518;

    public static final int drawable2130837519 = 2130837519;

    public static final int drawable2130837520 = 2130837520;

    public static final int drawable2130837521 = 2130837521;

    public static final int drawable2130837522 = 2130837522;

    public static final int drawable2130837523 = 2130837523;

    public static final int drawable2130837524 = 2130837524;

    public static final int drawable2130837525 = 2130837525;

    public static final int drawable2130837526 = 2130837526;

    public static final int drawable2130837527 = 2130837527;

    public static final int drawable2130837528 = 2130837528;

    /**
     * The last field, 2130837529, is one below the value of the first declared field. With it the
     * range is complete: 2130838163 − 2130837504 + 1 = 660 values, one per field, and no value
     * appears twice.
     */
    public static final int drawable2130837529 = 2130837529;
}
