/*
 * Defines fixed integer identifiers as compile-time constants in three nested holder classes, none
 * of which can be instantiated or subclassed. There are no methods and no mutable state; callers
 * simply read the fields. Each field is a static final int set from a literal, so javac copies its
 * value into every class that references it, and a changed value reaches those classes only once
 * they are recompiled. ResourceIdsMain holds 660 values forming one unbroken run from 2131099648
 * to 2131100307. ResourceIdsSmall holds four consecutive values from 2131296495, and
 * ResourceIdsExtra holds two values 71 apart. The three ranges do not overlap, so all 666 values
 * are distinct.
 */
package app.ids;

/**
 * The outer holder's only members are the three nested constant classes and its own constructor.
 * Being final with a private constructor, it cannot be subclassed or created from outside, so it
 * acts purely as a namespace: code names a value as ResourceIds.ResourceIdsMain.mainIdA, or
 * imports the nested class directly.
 */
public final class ResourceIds {
	/**
	 * Private so that no instance can be made outside this class. Every field it groups is static,
	 * so reading any of them needs no object.
	 */
	private ResourceIds() {
	}
	
	/**
	 * Holds 660 constants in thirteen suffix blocks: no suffix, then 0 to 9, then a and b. Number
	 * the blocks k from 0. Block k's lowercase run starts at 2131099648 + 52k, and its uppercase
	 * run starts 26 higher, with letters A to Z taking consecutive values. For suffix 3 (k = 4)
	 * this gives mainIdLowerA3 = 2131099856 and mainIdA3 = 2131099882. Block b has a full
	 * lowercase run but uppercase only A to J, so the class ends at 2131100307. Fields are
	 * declared uppercase first, even though every block's uppercase values sit above its lowercase
	 * ones.
	 */
	public static final class ResourceIdsMain {
		/**
		 * Start of the unsuffixed uppercase run, 2131099674 to 2131099699. It follows straight on
		 * from mainIdLowerZ at 2131099673, so block k = 0 covers 2131099648 to 2131099699 with
		 * nothing skipped.
		 */
		public static final int mainIdA = 2131099674;
		public static final int mainIdB = 2131099675;
		public static final int mainIdC = 2131099676;
		public static final int mainIdD = 2131099677;
		public static final int mainIdE = 2131099678;
		public static final int mainIdF = 2131099679;
		public static final int mainIdG = 2131099680;
		public static final int mainIdH = 2131099681;
		public static final int mainIdI = 2131099682;
		public static final int mainIdJ = 2131099683;
		/**
		 * Worked offset: K is index 10 counted from A, so mainIdK = 2131099674 + 10 = 2131099684.
		 * The same letter-index rule gives every field in this run, for example mainIdZ =
		 * 2131099674 + 25 = 2131099699.
		 */
		public static final int mainIdK = 2131099684;
		public static final int mainIdL = 2131099685;
		public static final int mainIdM = 2131099686;
		public static final int mainIdN = 2131099687;
		public static final int mainIdO = 2131099688;
		public static final int mainIdP = 2131099689;
		public static final int mainIdQ = 2131099690;
		public static final int mainIdR = 2131099691;
		public static final int mainIdS = 2131099692;
		public static final int mainIdT = 2131099693;
		public static final int mainIdU = 2131099694;
		public static final int mainIdV = 2131099695;
		public static final int mainIdW = 2131099696;
		public static final int mainIdX = 2131099697;
		public static final int mainIdY = 2131099698;
		public static final int mainIdZ = 2131099699;
		/**
		 * mainIdLowerA = 2131099648 is the lowest value in the class and the base from which every
		 * block start is counted. The lowercase run rises by one per letter to mainIdLowerZ =
		 * 2131099673, one below mainIdA.
		 */
		public static final int mainIdLowerA = 2131099648;
		public static final int mainIdLowerB = 2131099649;
		public static final int mainIdLowerC = 2131099650;
		public static final int mainIdLowerD = 2131099651;
		public static final int mainIdLowerE = 2131099652;
		public static final int mainIdLowerF = 2131099653;
		public static final int mainIdLowerG = 2131099654;
		public static final int mainIdLowerH = 2131099655;
		public static final int mainIdLowerI = 2131099656;
		public static final int mainIdLowerJ = 2131099657;
		public static final int mainIdLowerK = 2131099658;
		public static final int mainIdLowerL = 2131099659;
		public static final int mainIdLowerM = 2131099660;
		public static final int mainIdLowerN = 2131099661;
		public static final int mainIdLowerO = 2131099662;
		public static final int mainIdLowerP = 2131099663;
		public static final int mainIdLowerQ = 2131099664;
		public static final int mainIdLowerR = 2131099665;
		public static final int mainIdLowerS = 2131099666;
		public static final int mainIdLowerT = 2131099667;
		public static final int mainIdLowerU = 2131099668;
		public static final int mainIdLowerV = 2131099669;
		public static final int mainIdLowerW = 2131099670;
		public static final int mainIdLowerX = 2131099671;
		public static final int mainIdLowerY = 2131099672;
		public static final int mainIdLowerZ = 2131099673;
		/**
		 * Suffix 0 is block k = 1, so its uppercase run is 2131099648 + 52 + 26 = 2131099726
		 * through 2131099751. It follows directly on the lowercase suffix-0 run, which ends at
		 * 2131099725.
		 */
		public static final int mainIdA0 = 2131099726;
		public static final int mainIdB0 = 2131099727;
		public static final int mainIdC0 = 2131099728;
		public static final int mainIdD0 = 2131099729;
		public static final int mainIdE0 = 2131099730;
		public static final int mainIdF0 = 2131099731;
		public static final int mainIdG0 = 2131099732;
		public static final int mainIdH0 = 2131099733;
		public static final int mainIdI0 = 2131099734;
		public static final int mainIdJ0 = 2131099735;
		public static final int mainIdK0 = 2131099736;
		public static final int mainIdL0 = 2131099737;
		public static final int mainIdM0 = 2131099738;
		public static final int mainIdN0 = 2131099739;
		public static final int mainIdO0 = 2131099740;
		public static final int mainIdP0 = 2131099741;
		public static final int mainIdQ0 = 2131099742;
		public static final int mainIdR0 = 2131099743;
		public static final int mainIdS0 = 2131099744;
		public static final int mainIdT0 = 2131099745;
		public static final int mainIdU0 = 2131099746;
		public static final int mainIdV0 = 2131099747;
		public static final int mainIdW0 = 2131099748;
		public static final int mainIdX0 = 2131099749;
		public static final int mainIdY0 = 2131099750;
		public static final int mainIdZ0 = 2131099751;
		/**
		 * The lowercase suffix-0 run, 2131099700 to 2131099725, begins one past mainIdZ =
		 * 2131099699. No value is left unused between the unsuffixed block and the suffix-0 block.
		 */
		public static final int mainIdLowerA0 = 2131099700;
		public static final int mainIdLowerB0 = 2131099701;
		public static final int mainIdLowerC0 = 2131099702;
		public static final int mainIdLowerD0 = 2131099703;
		public static final int mainIdLowerE0 = 2131099704;
		public static final int mainIdLowerF0 = 2131099705;
		public static final int mainIdLowerG0 = 2131099706;
		public static final int mainIdLowerH0 = 2131099707;
		public static final int mainIdLowerI0 = 2131099708;
		public static final int mainIdLowerJ0 = 2131099709;
		public static final int mainIdLowerK0 = 2131099710;
		public static final int mainIdLowerL0 = 2131099711;
		public static final int mainIdLowerM0 = 2131099712;
		public static final int mainIdLowerN0 = 2131099713;
		public static final int mainIdLowerO0 = 2131099714;
		public static final int mainIdLowerP0 = 2131099715;
		public static final int mainIdLowerQ0 = 2131099716;
		public static final int mainIdLowerR0 = 2131099717;
		public static final int mainIdLowerS0 = 2131099718;
		public static final int mainIdLowerT0 = 2131099719;
		public static final int mainIdLowerU0 = 2131099720;
		public static final int mainIdLowerV0 = 2131099721;
		public static final int mainIdLowerW0 = 2131099722;
		public static final int mainIdLowerX0 = 2131099723;
		public static final int mainIdLowerY0 = 2131099724;
		public static final int mainIdLowerZ0 = 2131099725;
		/**
		 * Suffix 1 is block k = 2. Its uppercase run starts at 2131099648 + 104 + 26 = 2131099778
		 * and ends at mainIdZ1 = 2131099803.
		 */
		public static final int mainIdA1 = 2131099778;
		public static final int mainIdB1 = 2131099779;
		public static final int mainIdC1 = 2131099780;
		public static final int mainIdD1 = 2131099781;
		public static final int mainIdE1 = 2131099782;
		public static final int mainIdF1 = 2131099783;
		public static final int mainIdG1 = 2131099784;
		public static final int mainIdH1 = 2131099785;
		public static final int mainIdI1 = 2131099786;
		public static final int mainIdJ1 = 2131099787;
		public static final int mainIdK1 = 2131099788;
		public static final int mainIdL1 = 2131099789;
		public static final int mainIdM1 = 2131099790;
		public static final int mainIdN1 = 2131099791;
		public static final int mainIdO1 = 2131099792;
		public static final int mainIdP1 = 2131099793;
		public static final int mainIdQ1 = 2131099794;
		public static final int mainIdR1 = 2131099795;
		public static final int mainIdS1 = 2131099796;
		public static final int mainIdT1 = 2131099797;
		public static final int mainIdU1 = 2131099798;
		public static final int mainIdV1 = 2131099799;
		public static final int mainIdW1 = 2131099800;
		public static final int mainIdX1 = 2131099801;
		public static final int mainIdY1 = 2131099802;
		public static final int mainIdZ1 = 2131099803;
		/**
		 * The lowercase suffix-1 run, 2131099752 to 2131099777, equals 2131099648 + 104 up to that
		 * plus 25. It begins one past mainIdZ0 = 2131099751.
		 */
		public static final int mainIdLowerA1 = 2131099752;
		public static final int mainIdLowerB1 = 2131099753;
		public static final int mainIdLowerC1 = 2131099754;
		public static final int mainIdLowerD1 = 2131099755;
		public static final int mainIdLowerE1 = 2131099756;
		public static final int mainIdLowerF1 = 2131099757;
		public static final int mainIdLowerG1 = 2131099758;
		public static final int mainIdLowerH1 = 2131099759;
		public static final int mainIdLowerI1 = 2131099760;
		public static final int mainIdLowerJ1 = 2131099761;
		public static final int mainIdLowerK1 = 2131099762;
		public static final int mainIdLowerL1 = 2131099763;
		public static final int mainIdLowerM1 = 2131099764;
		public static final int mainIdLowerN1 = 2131099765;
		public static final int mainIdLowerO1 = 2131099766;
		public static final int mainIdLowerP1 = 2131099767;
		public static final int mainIdLowerQ1 = 2131099768;
		public static final int mainIdLowerR1 = 2131099769;
		public static final int mainIdLowerS1 = 2131099770;
		public static final int mainIdLowerT1 = 2131099771;
		public static final int mainIdLowerU1 = 2131099772;
		public static final int mainIdLowerV1 = 2131099773;
		public static final int mainIdLowerW1 = 2131099774;
		public static final int mainIdLowerX1 = 2131099775;
		public static final int mainIdLowerY1 = 2131099776;
		public static final int mainIdLowerZ1 = 2131099777;
		/**
		 * Suffix 2 is block k = 3. The uppercase run goes from 2131099648 + 156 + 26 = 2131099830
		 * to 2131099855, the top of this block.
		 */
		public static final int mainIdA2 = 2131099830;
		public static final int mainIdB2 = 2131099831;
		public static final int mainIdC2 = 2131099832;
		public static final int mainIdD2 = 2131099833;
		public static final int mainIdE2 = 2131099834;
		public static final int mainIdF2 = 2131099835;
		public static final int mainIdG2 = 2131099836;
		public static final int mainIdH2 = 2131099837;
		public static final int mainIdI2 = 2131099838;
		public static final int mainIdJ2 = 2131099839;
		public static final int mainIdK2 = 2131099840;
		public static final int mainIdL2 = 2131099841;
		public static final int mainIdM2 = 2131099842;
		public static final int mainIdN2 = 2131099843;
		public static final int mainIdO2 = 2131099844;
		public static final int mainIdP2 = 2131099845;
		public static final int mainIdQ2 = 2131099846;
		public static final int mainIdR2 = 2131099847;
		public static final int mainIdS2 = 2131099848;
		public static final int mainIdT2 = 2131099849;
		public static final int mainIdU2 = 2131099850;
		public static final int mainIdV2 = 2131099851;
		public static final int mainIdW2 = 2131099852;
		public static final int mainIdX2 = 2131099853;
		public static final int mainIdY2 = 2131099854;
		public static final int mainIdZ2 = 2131099855;
		/**
		 * The lowercase suffix-2 run, 2131099804 to 2131099829, starts one past mainIdZ1 =
		 * 2131099803, keeping the sequence gap-free across blocks.
		 */
		public static final int mainIdLowerA2 = 2131099804;
		public static final int mainIdLowerB2 = 2131099805;
		public static final int mainIdLowerC2 = 2131099806;
		public static final int mainIdLowerD2 = 2131099807;
		public static final int mainIdLowerE2 = 2131099808;
		public static final int mainIdLowerF2 = 2131099809;
		public static final int mainIdLowerG2 = 2131099810;
		public static final int mainIdLowerH2 = 2131099811;
		public static final int mainIdLowerI2 = 2131099812;
		public static final int mainIdLowerJ2 = 2131099813;
		public static final int mainIdLowerK2 = 2131099814;
		public static final int mainIdLowerL2 = 2131099815;
		public static final int mainIdLowerM2 = 2131099816;
		public static final int mainIdLowerN2 = 2131099817;
		public static final int mainIdLowerO2 = 2131099818;
		public static final int mainIdLowerP2 = 2131099819;
		public static final int mainIdLowerQ2 = 2131099820;
		public static final int mainIdLowerR2 = 2131099821;
		public static final int mainIdLowerS2 = 2131099822;
		public static final int mainIdLowerT2 = 2131099823;
		public static final int mainIdLowerU2 = 2131099824;
		public static final int mainIdLowerV2 = 2131099825;
		public static final int mainIdLowerW2 = 2131099826;
		public static final int mainIdLowerX2 = 2131099827;
		public static final int mainIdLowerY2 = 2131099828;
		public static final int mainIdLowerZ2 = 2131099829;
		/**
		 * The suffix-3 uppercase run, 2131099882 to 2131099907, is the one used as the worked
		 * example for the class. mainIdZ3 sits 51 above mainIdLowerA3, the block's first value,
		 * and the same spread holds in every full block.
		 */
		public static final int mainIdA3 = 2131099882;
		public static final int mainIdB3 = 2131099883;
		public static final int mainIdC3 = 2131099884;
		public static final int mainIdD3 = 2131099885;
		public static final int mainIdE3 = 2131099886;
		public static final int mainIdF3 = 2131099887;
		public static final int mainIdG3 = 2131099888;
		public static final int mainIdH3 = 2131099889;
		public static final int mainIdI3 = 2131099890;
		public static final int mainIdJ3 = 2131099891;
		public static final int mainIdK3 = 2131099892;
		public static final int mainIdL3 = 2131099893;
		public static final int mainIdM3 = 2131099894;
		public static final int mainIdN3 = 2131099895;
		public static final int mainIdO3 = 2131099896;
		public static final int mainIdP3 = 2131099897;
		public static final int mainIdQ3 = 2131099898;
		public static final int mainIdR3 = 2131099899;
		public static final int mainIdS3 = 2131099900;
		public static final int mainIdT3 = 2131099901;
		public static final int mainIdU3 = 2131099902;
		public static final int mainIdV3 = 2131099903;
		public static final int mainIdW3 = 2131099904;
		public static final int mainIdX3 = 2131099905;
		public static final int mainIdY3 = 2131099906;
		public static final int mainIdZ3 = 2131099907;
		/**
		 * The lowercase suffix-3 run, 2131099856 to 2131099881, follows mainIdZ2 = 2131099855 and
		 * precedes mainIdA3 = 2131099882.
		 */
		public static final int mainIdLowerA3 = 2131099856;
		public static final int mainIdLowerB3 = 2131099857;
		public static final int mainIdLowerC3 = 2131099858;
		public static final int mainIdLowerD3 = 2131099859;
		public static final int mainIdLowerE3 = 2131099860;
		public static final int mainIdLowerF3 = 2131099861;
		public static final int mainIdLowerG3 = 2131099862;
		public static final int mainIdLowerH3 = 2131099863;
		public static final int mainIdLowerI3 = 2131099864;
		public static final int mainIdLowerJ3 = 2131099865;
		public static final int mainIdLowerK3 = 2131099866;
		public static final int mainIdLowerL3 = 2131099867;
		public static final int mainIdLowerM3 = 2131099868;
		public static final int mainIdLowerN3 = 2131099869;
		public static final int mainIdLowerO3 = 2131099870;
		public static final int mainIdLowerP3 = 2131099871;
		public static final int mainIdLowerQ3 = 2131099872;
		public static final int mainIdLowerR3 = 2131099873;
		public static final int mainIdLowerS3 = 2131099874;
		public static final int mainIdLowerT3 = 2131099875;
		public static final int mainIdLowerU3 = 2131099876;
		public static final int mainIdLowerV3 = 2131099877;
		public static final int mainIdLowerW3 = 2131099878;
		public static final int mainIdLowerX3 = 2131099879;
		public static final int mainIdLowerY3 = 2131099880;
		public static final int mainIdLowerZ3 = 2131099881;
		/**
		 * Suffix 4 is block k = 5, starting at 2131099648 + 260 = 2131099908. Its uppercase run is
		 * therefore 2131099934 to 2131099959.
		 */
		public static final int mainIdA4 = 2131099934;
		public static final int mainIdB4 = 2131099935;
		public static final int mainIdC4 = 2131099936;
		public static final int mainIdD4 = 2131099937;
		public static final int mainIdE4 = 2131099938;
		public static final int mainIdF4 = 2131099939;
		public static final int mainIdG4 = 2131099940;
		public static final int mainIdH4 = 2131099941;
		public static final int mainIdI4 = 2131099942;
		public static final int mainIdJ4 = 2131099943;
		public static final int mainIdK4 = 2131099944;
		public static final int mainIdL4 = 2131099945;
		public static final int mainIdM4 = 2131099946;
		public static final int mainIdN4 = 2131099947;
		public static final int mainIdO4 = 2131099948;
		public static final int mainIdP4 = 2131099949;
		public static final int mainIdQ4 = 2131099950;
		public static final int mainIdR4 = 2131099951;
		public static final int mainIdS4 = 2131099952;
		public static final int mainIdT4 = 2131099953;
		public static final int mainIdU4 = 2131099954;
		public static final int mainIdV4 = 2131099955;
		public static final int mainIdW4 = 2131099956;
		public static final int mainIdX4 = 2131099957;
		public static final int mainIdY4 = 2131099958;
		public static final int mainIdZ4 = 2131099959;
		/**
		 * The lowercase suffix-4 run, 2131099908 to 2131099933, begins one past mainIdZ3 =
		 * 2131099907.
		 */
		public static final int mainIdLowerA4 = 2131099908;
		public static final int mainIdLowerB4 = 2131099909;
		public static final int mainIdLowerC4 = 2131099910;
		public static final int mainIdLowerD4 = 2131099911;
		public static final int mainIdLowerE4 = 2131099912;
		public static final int mainIdLowerF4 = 2131099913;
		public static final int mainIdLowerG4 = 2131099914;
		public static final int mainIdLowerH4 = 2131099915;
		public static final int mainIdLowerI4 = 2131099916;
		public static final int mainIdLowerJ4 = 2131099917;
		public static final int mainIdLowerK4 = 2131099918;
		public static final int mainIdLowerL4 = 2131099919;
		public static final int mainIdLowerM4 = 2131099920;
		public static final int mainIdLowerN4 = 2131099921;
		public static final int mainIdLowerO4 = 2131099922;
		public static final int mainIdLowerP4 = 2131099923;
		public static final int mainIdLowerQ4 = 2131099924;
		public static final int mainIdLowerR4 = 2131099925;
		public static final int mainIdLowerS4 = 2131099926;
		public static final int mainIdLowerT4 = 2131099927;
		public static final int mainIdLowerU4 = 2131099928;
		public static final int mainIdLowerV4 = 2131099929;
		public static final int mainIdLowerW4 = 2131099930;
		public static final int mainIdLowerX4 = 2131099931;
		public static final int mainIdLowerY4 = 2131099932;
		public static final int mainIdLowerZ4 = 2131099933;
		/**
		 * Suffix 5 is block k = 6, based at 2131099648 + 312 = 2131099960. The uppercase run is
		 * 2131099986 to 2131100011, so this block is the first to pass 2131100000.
		 */
		public static final int mainIdA5 = 2131099986;
		public static final int mainIdB5 = 2131099987;
		public static final int mainIdC5 = 2131099988;
		public static final int mainIdD5 = 2131099989;
		public static final int mainIdE5 = 2131099990;
		public static final int mainIdF5 = 2131099991;
		public static final int mainIdG5 = 2131099992;
		public static final int mainIdH5 = 2131099993;
		public static final int mainIdI5 = 2131099994;
		public static final int mainIdJ5 = 2131099995;
		public static final int mainIdK5 = 2131099996;
		public static final int mainIdL5 = 2131099997;
		public static final int mainIdM5 = 2131099998;
		public static final int mainIdN5 = 2131099999;
		/**
		 * mainIdN5 = 2131099999 and mainIdO5 = 2131100000 are still exactly one apart. The run
		 * stays unbroken even though the literal's trailing digits roll over.
		 */
		public static final int mainIdO5 = 2131100000;
		public static final int mainIdP5 = 2131100001;
		public static final int mainIdQ5 = 2131100002;
		public static final int mainIdR5 = 2131100003;
		public static final int mainIdS5 = 2131100004;
		public static final int mainIdT5 = 2131100005;
		public static final int mainIdU5 = 2131100006;
		public static final int mainIdV5 = 2131100007;
		public static final int mainIdW5 = 2131100008;
		public static final int mainIdX5 = 2131100009;
		public static final int mainIdY5 = 2131100010;
		public static final int mainIdZ5 = 2131100011;
		/**
		 * The lowercase suffix-5 run, 2131099960 to 2131099985, begins one past mainIdZ4 =
		 * 2131099959.
		 */
		public static final int mainIdLowerA5 = 2131099960;
		public static final int mainIdLowerB5 = 2131099961;
		public static final int mainIdLowerC5 = 2131099962;
		public static final int mainIdLowerD5 = 2131099963;
		public static final int mainIdLowerE5 = 2131099964;
		public static final int mainIdLowerF5 = 2131099965;
		public static final int mainIdLowerG5 = 2131099966;
		public static final int mainIdLowerH5 = 2131099967;
		public static final int mainIdLowerI5 = 2131099968;
		public static final int mainIdLowerJ5 = 2131099969;
		public static final int mainIdLowerK5 = 2131099970;
		public static final int mainIdLowerL5 = 2131099971;
		public static final int mainIdLowerM5 = 2131099972;
		public static final int mainIdLowerN5 = 2131099973;
		public static final int mainIdLowerO5 = 2131099974;
		public static final int mainIdLowerP5 = 2131099975;
		public static final int mainIdLowerQ5 = 2131099976;
		public static final int mainIdLowerR5 = 2131099977;
		public static final int mainIdLowerS5 = 2131099978;
		public static final int mainIdLowerT5 = 2131099979;
		public static final int mainIdLowerU5 = 2131099980;
		public static final int mainIdLowerV5 = 2131099981;
		public static final int mainIdLowerW5 = 2131099982;
		public static final int mainIdLowerX5 = 2131099983;
		public static final int mainIdLowerY5 = 2131099984;
		public static final int mainIdLowerZ5 = 2131099985;
		/**
		 * Suffix 6 is block k = 7, based at 2131099648 + 364 = 2131100012. Its uppercase run is
		 * 2131100038 to 2131100063.
		 */
		public static final int mainIdA6 = 2131100038;
		public static final int mainIdB6 = 2131100039;
		public static final int mainIdC6 = 2131100040;
		public static final int mainIdD6 = 2131100041;
		public static final int mainIdE6 = 2131100042;
		public static final int mainIdF6 = 2131100043;
		public static final int mainIdG6 = 2131100044;
		public static final int mainIdH6 = 2131100045;
		public static final int mainIdI6 = 2131100046;
		public static final int mainIdJ6 = 2131100047;
		public static final int mainIdK6 = 2131100048;
		public static final int mainIdL6 = 2131100049;
		public static final int mainIdM6 = 2131100050;
		public static final int mainIdN6 = 2131100051;
		public static final int mainIdO6 = 2131100052;
		public static final int mainIdP6 = 2131100053;
		public static final int mainIdQ6 = 2131100054;
		public static final int mainIdR6 = 2131100055;
		public static final int mainIdS6 = 2131100056;
		public static final int mainIdT6 = 2131100057;
		public static final int mainIdU6 = 2131100058;
		public static final int mainIdV6 = 2131100059;
		public static final int mainIdW6 = 2131100060;
		public static final int mainIdX6 = 2131100061;
		public static final int mainIdY6 = 2131100062;
		public static final int mainIdZ6 = 2131100063;
		/**
		 * The lowercase suffix-6 run, 2131100012 to 2131100037, begins one past mainIdZ5 =
		 * 2131100011.
		 */
		public static final int mainIdLowerA6 = 2131100012;
		public static final int mainIdLowerB6 = 2131100013;
		public static final int mainIdLowerC6 = 2131100014;
		public static final int mainIdLowerD6 = 2131100015;
		public static final int mainIdLowerE6 = 2131100016;
		public static final int mainIdLowerF6 = 2131100017;
		public static final int mainIdLowerG6 = 2131100018;
		public static final int mainIdLowerH6 = 2131100019;
		public static final int mainIdLowerI6 = 2131100020;
		public static final int mainIdLowerJ6 = 2131100021;
		public static final int mainIdLowerK6 = 2131100022;
		public static final int mainIdLowerL6 = 2131100023;
		public static final int mainIdLowerM6 = 2131100024;
		public static final int mainIdLowerN6 = 2131100025;
		public static final int mainIdLowerO6 = 2131100026;
		public static final int mainIdLowerP6 = 2131100027;
		public static final int mainIdLowerQ6 = 2131100028;
		public static final int mainIdLowerR6 = 2131100029;
		public static final int mainIdLowerS6 = 2131100030;
		public static final int mainIdLowerT6 = 2131100031;
		public static final int mainIdLowerU6 = 2131100032;
		public static final int mainIdLowerV6 = 2131100033;
		public static final int mainIdLowerW6 = 2131100034;
		public static final int mainIdLowerX6 = 2131100035;
		public static final int mainIdLowerY6 = 2131100036;
		public static final int mainIdLowerZ6 = 2131100037;
		/**
		 * Suffix 7 is block k = 8, based at 2131099648 + 416 = 2131100064. Its uppercase run is
		 * 2131100090 to 2131100115.
		 */
		public static final int mainIdA7 = 2131100090;
		public static final int mainIdB7 = 2131100091;
		public static final int mainIdC7 = 2131100092;
		public static final int mainIdD7 = 2131100093;
		public static final int mainIdE7 = 2131100094;
		public static final int mainIdF7 = 2131100095;
		public static final int mainIdG7 = 2131100096;
		public static final int mainIdH7 = 2131100097;
		public static final int mainIdI7 = 2131100098;
		public static final int mainIdJ7 = 2131100099;
		public static final int mainIdK7 = 2131100100;
		public static final int mainIdL7 = 2131100101;
		public static final int mainIdM7 = 2131100102;
		public static final int mainIdN7 = 2131100103;
		public static final int mainIdO7 = 2131100104;
		public static final int mainIdP7 = 2131100105;
		public static final int mainIdQ7 = 2131100106;
		public static final int mainIdR7 = 2131100107;
		public static final int mainIdS7 = 2131100108;
		public static final int mainIdT7 = 2131100109;
		public static final int mainIdU7 = 2131100110;
		public static final int mainIdV7 = 2131100111;
		public static final int mainIdW7 = 2131100112;
		public static final int mainIdX7 = 2131100113;
		public static final int mainIdY7 = 2131100114;
		public static final int mainIdZ7 = 2131100115;
		/**
		 * The lowercase suffix-7 run, 2131100064 to 2131100089, begins one past mainIdZ6 =
		 * 2131100063.
		 */
		public static final int mainIdLowerA7 = 2131100064;
		public static final int mainIdLowerB7 = 2131100065;
		public static final int mainIdLowerC7 = 2131100066;
		public static final int mainIdLowerD7 = 2131100067;
		public static final int mainIdLowerE7 = 2131100068;
		public static final int mainIdLowerF7 = 2131100069;
		public static final int mainIdLowerG7 = 2131100070;
		public static final int mainIdLowerH7 = 2131100071;
		public static final int mainIdLowerI7 = 2131100072;
		public static final int mainIdLowerJ7 = 2131100073;
		public static final int mainIdLowerK7 = 2131100074;
		public static final int mainIdLowerL7 = 2131100075;
		public static final int mainIdLowerM7 = 2131100076;
		public static final int mainIdLowerN7 = 2131100077;
		public static final int mainIdLowerO7 = 2131100078;
		public static final int mainIdLowerP7 = 2131100079;
		public static final int mainIdLowerQ7 = 2131100080;
		public static final int mainIdLowerR7 = 2131100081;
		public static final int mainIdLowerS7 = 2131100082;
		public static final int mainIdLowerT7 = 2131100083;
		public static final int mainIdLowerU7 = 2131100084;
		public static final int mainIdLowerV7 = 2131100085;
		public static final int mainIdLowerW7 = 2131100086;
		public static final int mainIdLowerX7 = 2131100087;
		public static final int mainIdLowerY7 = 2131100088;
		public static final int mainIdLowerZ7 = 2131100089;
		/**
		 * Suffix 8 is block k = 9, based at 2131099648 + 468 = 2131100116. Its uppercase run is
		 * 2131100142 to 2131100167.
		 */
		public static final int mainIdA8 = 2131100142;
		public static final int mainIdB8 = 2131100143;
		public static final int mainIdC8 = 2131100144;
		public static final int mainIdD8 = 2131100145;
		public static final int mainIdE8 = 2131100146;
		public static final int mainIdF8 = 2131100147;
		public static final int mainIdG8 = 2131100148;
		public static final int mainIdH8 = 2131100149;
		public static final int mainIdI8 = 2131100150;
		public static final int mainIdJ8 = 2131100151;
		public static final int mainIdK8 = 2131100152;
		public static final int mainIdL8 = 2131100153;
		public static final int mainIdM8 = 2131100154;
		public static final int mainIdN8 = 2131100155;
		public static final int mainIdO8 = 2131100156;
		public static final int mainIdP8 = 2131100157;
		public static final int mainIdQ8 = 2131100158;
		public static final int mainIdR8 = 2131100159;
		public static final int mainIdS8 = 2131100160;
		public static final int mainIdT8 = 2131100161;
		public static final int mainIdU8 = 2131100162;
		public static final int mainIdV8 = 2131100163;
		public static final int mainIdW8 = 2131100164;
		public static final int mainIdX8 = 2131100165;
		public static final int mainIdY8 = 2131100166;
		public static final int mainIdZ8 = 2131100167;
		/**
		 * The lowercase suffix-8 run, 2131100116 to 2131100141, begins one past mainIdZ7 =
		 * 2131100115.
		 */
		public static final int mainIdLowerA8 = 2131100116;
		public static final int mainIdLowerB8 = 2131100117;
		public static final int mainIdLowerC8 = 2131100118;
		public static final int mainIdLowerD8 = 2131100119;
		public static final int mainIdLowerE8 = 2131100120;
		public static final int mainIdLowerF8 = 2131100121;
		public static final int mainIdLowerG8 = 2131100122;
		public static final int mainIdLowerH8 = 2131100123;
		public static final int mainIdLowerI8 = 2131100124;
		public static final int mainIdLowerJ8 = 2131100125;
		public static final int mainIdLowerK8 = 2131100126;
		public static final int mainIdLowerL8 = 2131100127;
		public static final int mainIdLowerM8 = 2131100128;
		public static final int mainIdLowerN8 = 2131100129;
		public static final int mainIdLowerO8 = 2131100130;
		public static final int mainIdLowerP8 = 2131100131;
		public static final int mainIdLowerQ8 = 2131100132;
		public static final int mainIdLowerR8 = 2131100133;
		public static final int mainIdLowerS8 = 2131100134;
		public static final int mainIdLowerT8 = 2131100135;
		public static final int mainIdLowerU8 = 2131100136;
		public static final int mainIdLowerV8 = 2131100137;
		public static final int mainIdLowerW8 = 2131100138;
		public static final int mainIdLowerX8 = 2131100139;
		public static final int mainIdLowerY8 = 2131100140;
		public static final int mainIdLowerZ8 = 2131100141;
		/**
		 * Suffix 9 is block k = 10, based at 2131099648 + 520 = 2131100168. Its uppercase run is
		 * 2131100194 to 2131100219.
		 */
		public static final int mainIdA9 = 2131100194;
		public static final int mainIdB9 = 2131100195;
		public static final int mainIdC9 = 2131100196;
		public static final int mainIdD9 = 2131100197;
		public static final int mainIdE9 = 2131100198;
		public static final int mainIdF9 = 2131100199;
		public static final int mainIdG9 = 2131100200;
		public static final int mainIdH9 = 2131100201;
		public static final int mainIdI9 = 2131100202;
		public static final int mainIdJ9 = 2131100203;
		public static final int mainIdK9 = 2131100204;
		public static final int mainIdL9 = 2131100205;
		public static final int mainIdM9 = 2131100206;
		public static final int mainIdN9 = 2131100207;
		public static final int mainIdO9 = 2131100208;
		public static final int mainIdP9 = 2131100209;
		public static final int mainIdQ9 = 2131100210;
		public static final int mainIdR9 = 2131100211;
		public static final int mainIdS9 = 2131100212;
		public static final int mainIdT9 = 2131100213;
		public static final int mainIdU9 = 2131100214;
		public static final int mainIdV9 = 2131100215;
		public static final int mainIdW9 = 2131100216;
		public static final int mainIdX9 = 2131100217;
		public static final int mainIdY9 = 2131100218;
		public static final int mainIdZ9 = 2131100219;
		/**
		 * The lowercase suffix-9 run, 2131100168 to 2131100193, begins one past mainIdZ8 =
		 * 2131100167.
		 */
		public static final int mainIdLowerA9 = 2131100168;
		public static final int mainIdLowerB9 = 2131100169;
		public static final int mainIdLowerC9 = 2131100170;
		public static final int mainIdLowerD9 = 2131100171;
		public static final int mainIdLowerE9 = 2131100172;
		public static final int mainIdLowerF9 = 2131100173;
		public static final int mainIdLowerG9 = 2131100174;
		public static final int mainIdLowerH9 = 2131100175;
		public static final int mainIdLowerI9 = 2131100176;
		public static final int mainIdLowerJ9 = 2131100177;
		public static final int mainIdLowerK9 = 2131100178;
		public static final int mainIdLowerL9 = 2131100179;
		public static final int mainIdLowerM9 = 2131100180;
		public static final int mainIdLowerN9 = 2131100181;
		public static final int mainIdLowerO9 = 2131100182;
		public static final int mainIdLowerP9 = 2131100183;
		public static final int mainIdLowerQ9 = 2131100184;
		public static final int mainIdLowerR9 = 2131100185;
		public static final int mainIdLowerS9 = 2131100186;
		public static final int mainIdLowerT9 = 2131100187;
		public static final int mainIdLowerU9 = 2131100188;
		public static final int mainIdLowerV9 = 2131100189;
		public static final int mainIdLowerW9 = 2131100190;
		public static final int mainIdLowerX9 = 2131100191;
		public static final int mainIdLowerY9 = 2131100192;
		public static final int mainIdLowerZ9 = 2131100193;
		/**
		 * After 9 the suffixes switch from digits to letters, but the numbering does not change.
		 * Suffix a is block k = 11, based at 2131099648 + 572 = 2131100220, and its uppercase run
		 * is 2131100246 to 2131100271.
		 */
		public static final int mainIdAa = 2131100246;
		public static final int mainIdBa = 2131100247;
		public static final int mainIdCa = 2131100248;
		public static final int mainIdDa = 2131100249;
		public static final int mainIdEa = 2131100250;
		public static final int mainIdFa = 2131100251;
		public static final int mainIdGa = 2131100252;
		public static final int mainIdHa = 2131100253;
		public static final int mainIdIa = 2131100254;
		public static final int mainIdJa = 2131100255;
		public static final int mainIdKa = 2131100256;
		public static final int mainIdLa = 2131100257;
		public static final int mainIdMa = 2131100258;
		public static final int mainIdNa = 2131100259;
		public static final int mainIdOa = 2131100260;
		public static final int mainIdPa = 2131100261;
		public static final int mainIdQa = 2131100262;
		public static final int mainIdRa = 2131100263;
		public static final int mainIdSa = 2131100264;
		public static final int mainIdTa = 2131100265;
		public static final int mainIdUa = 2131100266;
		public static final int mainIdVa = 2131100267;
		public static final int mainIdWa = 2131100268;
		public static final int mainIdXa = 2131100269;
		public static final int mainIdYa = 2131100270;
		public static final int mainIdZa = 2131100271;
		/**
		 * The lowercase suffix-a run, 2131100220 to 2131100245, begins one past mainIdZ9 =
		 * 2131100219.
		 */
		public static final int mainIdLowerAa = 2131100220;
		public static final int mainIdLowerBa = 2131100221;
		public static final int mainIdLowerCa = 2131100222;
		public static final int mainIdLowerDa = 2131100223;
		public static final int mainIdLowerEa = 2131100224;
		public static final int mainIdLowerFa = 2131100225;
		public static final int mainIdLowerGa = 2131100226;
		public static final int mainIdLowerHa = 2131100227;
		public static final int mainIdLowerIa = 2131100228;
		public static final int mainIdLowerJa = 2131100229;
		public static final int mainIdLowerKa = 2131100230;
		public static final int mainIdLowerLa = 2131100231;
		public static final int mainIdLowerMa = 2131100232;
		public static final int mainIdLowerNa = 2131100233;
		public static final int mainIdLowerOa = 2131100234;
		public static final int mainIdLowerPa = 2131100235;
		public static final int mainIdLowerQa = 2131100236;
		public static final int mainIdLowerRa = 2131100237;
		public static final int mainIdLowerSa = 2131100238;
		public static final int mainIdLowerTa = 2131100239;
		public static final int mainIdLowerUa = 2131100240;
		public static final int mainIdLowerVa = 2131100241;
		public static final int mainIdLowerWa = 2131100242;
		public static final int mainIdLowerXa = 2131100243;
		public static final int mainIdLowerYa = 2131100244;
		public static final int mainIdLowerZa = 2131100245;
		/**
		 * Suffix b is block k = 12, based at 2131099648 + 624 = 2131100272. Its uppercase run
		 * starts 26 higher at 2131100298 but holds only ten letters, A to J, so the block has 36
		 * fields instead of 52.
		 */
		public static final int mainIdAb = 2131100298;
		public static final int mainIdBb = 2131100299;
		public static final int mainIdCb = 2131100300;
		public static final int mainIdDb = 2131100301;
		public static final int mainIdEb = 2131100302;
		public static final int mainIdFb = 2131100303;
		public static final int mainIdGb = 2131100304;
		public static final int mainIdHb = 2131100305;
		public static final int mainIdIb = 2131100306;
		/**
		 * mainIdJb = 2131100307 is the highest value in the class. It equals 2131099648 + 660 - 1,
		 * matching the 660 fields declared, so the class has no gaps and no repeats.
		 */
		public static final int mainIdJb = 2131100307;
		/**
		 * The lowercase suffix-b run is complete, 2131100272 to 2131100297, and begins one past
		 * mainIdZa = 2131100271.
		 */
		public static final int mainIdLowerAb = 2131100272;
		public static final int mainIdLowerBb = 2131100273;
		public static final int mainIdLowerCb = 2131100274;
		public static final int mainIdLowerDb = 2131100275;
		public static final int mainIdLowerEb = 2131100276;
		public static final int mainIdLowerFb = 2131100277;
		public static final int mainIdLowerGb = 2131100278;
		public static final int mainIdLowerHb = 2131100279;
		public static final int mainIdLowerIb = 2131100280;
		public static final int mainIdLowerJb = 2131100281;
		public static final int mainIdLowerKb = 2131100282;
		public static final int mainIdLowerLb = 2131100283;
		public static final int mainIdLowerMb = 2131100284;
		public static final int mainIdLowerNb = 2131100285;
		public static final int mainIdLowerOb = 2131100286;
		public static final int mainIdLowerPb = 2131100287;
		public static final int mainIdLowerQb = 2131100288;
		public static final int mainIdLowerRb = 2131100289;
		public static final int mainIdLowerSb = 2131100290;
		public static final int mainIdLowerTb = 2131100291;
		public static final int mainIdLowerUb = 2131100292;
		public static final int mainIdLowerVb = 2131100293;
		public static final int mainIdLowerWb = 2131100294;
		public static final int mainIdLowerXb = 2131100295;
		public static final int mainIdLowerYb = 2131100296;
		/**
		 * mainIdLowerZb = 2131100297 is one below mainIdAb = 2131100298, which closes the
		 * lowercase suffix-b run against the short uppercase run.
		 */
		public static final int mainIdLowerZb = 2131100297;
	  
		/**
		 * Private so that the holder cannot be instantiated from outside, just like the outer
		 * class. Its 660 fields are all static and need no instance.
		 */
		private ResourceIdsMain() {
		}
	}
		  
	/**
	 * Four consecutive constants, 2131296495 to 2131296498, declared in value order. The run
	 * starts 196188 above the top of ResourceIdsMain at 2131100307, so none of these values equals
	 * a main value.
	 */
	public static final class ResourceIdsSmall {
		/**
		 * These fields are constant expressions, so they can serve as switch case labels. Labels
		 * in one switch must differ, and they do here because the four values are distinct.
		 */
		public static final int smallIdA = 2131296495;
		public static final int smallIdB = 2131296496;
		public static final int smallIdC = 2131296497;
		/**
		 * Last of the run: 2131296495 + 3 = 2131296498.
		 */
		public static final int smallIdD = 2131296498;
		  
		/**
		 * Private for the same reason as the other holders: the class only groups static constants
		 * and is never meant to be instantiated from outside.
		 */
		private ResourceIdsSmall() {
		}
	}
	  
	/**
	 * Two constants that are not adjacent: 2131493006 - 2131492935 = 71. extraIdA lies 196437
	 * above ResourceIdsSmall's top value 2131296498, so these values match none in the other
	 * holders. Both are below Integer.MAX_VALUE, 2147483647, so the literals fit in an int with no
	 * suffix or cast.
	 */
	public static final class ResourceIdsExtra {
		/**
		 * The lower of the two values, 2131492935, and the first declared.
		 */
		public static final int extraIdA = 2131492935;
		/**
		 * The higher value, 71 above extraIdA, so ordering by value matches declaration order
		 * here.
		 */
		public static final int extraIdB = 2131493006;
			  
		/**
		 * Private, as in the other holders, so the class cannot be constructed from outside and
		 * its two static fields are read without an instance.
		 */
		private ResourceIdsExtra() {
		}
	}
}
