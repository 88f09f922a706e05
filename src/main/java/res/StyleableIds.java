/*
 * Holds public int arrays and int constants and nothing else. Array values fall in two bands,
 * 16842766 to 16844165 and 2130968614 to 2130969661, and within every array they rise strictly,
 * with any lower-band values first. The int constants range from 0 to 64, and many names share a
 * value because several lettered runs restart at 0.
 */
package res;

public final class StyleableIds {

    /**
     * final fixes only the reference, so any code can overwrite elements and every reader sees the
     * change; this holds for each array here. a and u1 both begin with 16842964.
     */
    public static final int[] a = {16842964, 16843919, 16844096, 2130968921, 2130968948, 2130969170, 2130969171, 2130969457};

    public static final int[] j = {2130969167, 2130969168};

    /**
     * m holds 18 values, 2 from the lower band and 16 from the upper.
     */
    public static final int[] m = {16843039, 16843840, 2130968656, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968673, 2130968674, 2130968675, 2130969010, 2130969303, 2130969305, 2130969306, 2130969309, 2130969405, 2130969408};

    public static final int[] E = {16843071, 16843072, 2130968711, 2130968712, 2130968713, 2130968715, 2130968716, 2130968717, 2130968827, 2130968828, 2130968830, 2130968831, 2130968833};

    /**
     * G holds 42 values, the second most here, so its valid indexes run 0 to 41; its first value
     * also opens J2 and R4.
     */
    public static final int[] G = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968734, 2130968735, 2130968738, 2130968739, 2130968741, 2130968742, 2130968743, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968756, 2130968757, 2130968758, 2130968760, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968935, 2130969022, 2130969034, 2130969039, 2130969382, 2130969405, 2130969408, 2130969416, 2130969545, 2130969554};

    public static final int[] w0 = {2130968733, 2130968752, 2130968753, 2130968754, 2130969402, 2130969423, 2130969425};

    public static final int[] E0 = {2130968771, 2130968774};

    public static final int[] H0 = {2130968772, 2130969216, 2130969403};

    public static final int[] L0 = {2130968665, 2130968666};

    public static final int[] O0 = {16842766, 2130968656, 2130968657, 2130968679, 2130968921, 2130968935, 2130968965, 2130968966, 2130969022, 2130969032, 2130969226, 2130969355, 2130969382, 2130969405, 2130969408, 2130969416, 2130969624};

    /**
     * Its single value equals L0's first.
     */
    public static final int[] e1 = {2130968665};

    public static final int[] g1 = {2130969082, 2130969174};

    public static final int[] j1 = {16843017, 16843264, 2130969006};

    /**
     * Four consecutive values, 2130968649 to 2130968652.
     */
    public static final int[] n1 = {2130968649, 2130968650, 2130968651, 2130968652};

    public static final int[] s1 = {16843296};

    /**
     * u1 holds 21 values; its second to fifth, 16843191 to 16843194, also open b2.
     */
    public static final int[] u1 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968656, 2130968657, 2130968843, 2130968921, 2130969033, 2130969035, 2130969036, 2130969037, 2130969040, 2130969041, 2130969382, 2130969405, 2130969408, 2130969459, 2130969460};

    /**
     * Its last two values, 2130969402 and 2130969425, also appear in w0.
     */
    public static final int[] O1 = {2130968732, 2130969402, 2130969425};

    public static final int[] S1 = {16843277, 2130968870, 2130968871, 2130968872, 2130968873, 2130969287, 2130969365, 2130969659, 2130969660, 2130969661};

    public static final int[] b2 = {16843191, 16843192, 16843193, 16843194, 2130969066, 2130969075, 2130969076, 2130969083, 2130969084, 2130969088};

    public static final int[] m2 = {16843237, 2130968714, 2130968734, 2130968736, 2130968737, 2130968738, 2130969382, 2130969405, 2130969408, 2130969453, 2130969459, 2130969460};

    public static final int[] w2 = {2130968709, 2130969625};

    /**
     * Same two values as w2 but a separate object, so w2 == z2 is false while Arrays.equals(w2,
     * z2) is true.
     */
    public static final int[] z2 = {2130968709, 2130969625};

    /**
     * Both values also appear in m, G, O0, u1, m2 and F3.
     */
    public static final int[] C2 = {2130969405, 2130969408};

    public static final int[] F2 = {16843958, 16844159, 2130969173};

    /**
     * Shares its last two values with F2, and its first value also opens G and R4.
     */
    public static final int[] J2 = {16842804, 16844159, 2130969173};

    public static final int[] N2 = {2130969280, 2130969464, 2130969580};

    /**
     * Its single value is H0's second.
     */
    public static final int[] R2 = {2130969216};

    public static final int[] T2 = {2130968672};

    /**
     * Runs from 2130968838 to 2130968848 without 2130968843, a value that u1 holds.
     */
    public static final int[] V2 = {2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848};

    public static final int[] g3 = {16843039, 2130968614, 2130968631, 2130968653, 2130968656, 2130968657, 2130968921, 2130969222};

    /**
     * p3 holds 12 lower-band values followed by 4 upper-band ones.
     */
    public static final int[] p3 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968994, 2130969003, 2130969515, 2130969549};

    public static final int[] D3 = {2130969547};

    /**
     * F3 holds 65 values, the most of any array here, so indexes 0 to 64 are valid.
     */
    public static final int[] F3 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968949, 2130969017, 2130969018, 2130969019, 2130969020, 2130969025, 2130969026, 2130969027, 2130969028, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969327, 2130969328, 2130969329, 2130969351, 2130969352, 2130969353, 2130969405, 2130969408, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969468, 2130969469, 2130969470};

    public static final int[] R4 = {16842804, 2130968933, 2130968934};

    /**
     * Every int constant here is a compile-time constant, so javac copies its value into each
     * class that reads it; changing one means recompiling those classes.
     */
    public static final int A = 13;

    public static final int A0 = 3;

    public static final int A1 = 5;

    /**
     * A2, D2, G2, K2, O2, S2, U2 and W2 all equal 0, so names in this group often share a value.
     */
    public static final int A2 = 0;

    public static final int A3 = 10;

    public static final int A4 = 46;

    public static final int B = 14;

    public static final int B0 = 4;

    public static final int B1 = 6;

    public static final int B2 = 1;

    public static final int B3 = 12;

    public static final int B4 = 47;

    public static final int C = 15;

    public static final int C0 = 5;

    public static final int C1 = 7;

    public static final int C3 = 14;

    public static final int C4 = 48;

    public static final int D = 16;

    public static final int D0 = 6;

    public static final int D1 = 8;

    public static final int D2 = 0;

    public static final int D4 = 49;

    public static final int E1 = 9;

    public static final int E2 = 1;

    public static final int E3 = 0;

    public static final int E4 = 50;

    public static final int F = 3;

    public static final int F0 = 0;

    public static final int F1 = 10;

    public static final int F4 = 51;

    public static final int G0 = 1;

    public static final int G1 = 11;

    public static final int G2 = 0;

    /**
     * G3 to Z3 take 0 to 19 in order, and E3 also equals 0; A3, B3 and C3 repeat the values of Q3,
     * S3 and U3.
     */
    public static final int G3 = 0;

    public static final int G4 = 52;

    /**
     * H to Z take 0 to 18 in order, and a0 carries on at 19.
     */
    public static final int H = 0;

    public static final int H1 = 12;

    public static final int H2 = 1;

    public static final int H3 = 1;

    public static final int H4 = 53;

    public static final int I = 1;

    public static final int I0 = 0;

    public static final int I1 = 13;

    public static final int I2 = 2;

    public static final int I3 = 2;

    public static final int I4 = 54;

    public static final int J = 2;

    public static final int J0 = 1;

    public static final int J1 = 14;

    public static final int J3 = 3;

    /**
     * J4 jumps from I4's 54 to 57, skipping 55 and 56; K4 to Q4 continue from 58 to 64.
     */
    public static final int J4 = 57;

    public static final int K = 3;

    public static final int K0 = 2;

    public static final int K1 = 15;

    public static final int K2 = 0;

    public static final int K3 = 4;

    public static final int K4 = 58;

    public static final int L = 4;

    public static final int L1 = 16;

    public static final int L2 = 1;

    public static final int L3 = 5;

    public static final int L4 = 59;

    public static final int M = 5;

    public static final int M0 = 0;

    /**
     * M1 jumps from L1's 16 to 19, while A1 to L1 take 5 to 16 in order.
     */
    public static final int M1 = 19;

    public static final int M2 = 2;

    public static final int M3 = 6;

    public static final int M4 = 60;

    public static final int N = 6;

    public static final int N0 = 1;

    public static final int N1 = 20;

    public static final int N3 = 7;

    public static final int N4 = 61;

    public static final int O = 7;

    public static final int O2 = 0;

    public static final int O3 = 8;

    public static final int O4 = 62;

    public static final int P = 8;

    /**
     * P0 to Z0 take 0 to 10 in order, and A0 to D0 hold 3 to 6, matching S0 to V0.
     */
    public static final int P0 = 0;

    public static final int P1 = 0;

    public static final int P2 = 1;

    public static final int P3 = 9;

    public static final int P4 = 63;

    public static final int Q = 9;

    public static final int Q0 = 1;

    public static final int Q1 = 1;

    public static final int Q2 = 2;

    public static final int Q3 = 10;

    public static final int Q4 = 64;

    public static final int R = 10;

    public static final int R0 = 2;

    public static final int R1 = 2;

    public static final int R3 = 11;

    public static final int S = 11;

    public static final int S0 = 3;

    public static final int S2 = 0;

    public static final int S3 = 12;

    public static final int S4 = 0;

    public static final int T = 12;

    public static final int T0 = 4;

    public static final int T1 = 1;

    public static final int T3 = 13;

    public static final int T4 = 1;

    public static final int U = 13;

    public static final int U0 = 5;

    public static final int U1 = 2;

    public static final int U2 = 0;

    public static final int U3 = 14;

    public static final int U4 = 2;

    public static final int V = 14;

    public static final int V0 = 6;

    public static final int V1 = 3;

    public static final int V3 = 15;

    public static final int W = 15;

    public static final int W0 = 7;

    public static final int W1 = 4;

    public static final int W2 = 0;

    public static final int W3 = 16;

    public static final int X = 16;

    public static final int X0 = 8;

    public static final int X1 = 6;

    public static final int X2 = 1;

    public static final int X3 = 17;

    public static final int Y = 17;

    public static final int Y0 = 9;

    public static final int Y1 = 7;

    public static final int Y2 = 2;

    public static final int Y3 = 18;

    public static final int Z = 18;

    public static final int Z0 = 10;

    public static final int Z1 = 8;

    public static final int Z2 = 3;

    public static final int Z3 = 19;

    public static final int a0 = 19;

    public static final int a1 = 11;

    public static final int a2 = 9;

    public static final int a3 = 4;

    /**
     * a4 to z4 take 20 to 45 in order, and A4 continues at 46.
     */
    public static final int a4 = 20;

    /**
     * b to i take 0 to 7 in order; k and l restart at 0 and 1.
     */
    public static final int b = 0;

    public static final int b0 = 20;

    public static final int b1 = 12;

    public static final int b3 = 5;

    public static final int b4 = 21;

    public static final int c = 1;

    public static final int c0 = 21;

    public static final int c1 = 15;

    /**
     * c2 to l2 take 0 to 9 in order, and a2 also equals 9.
     */
    public static final int c2 = 0;

    public static final int c3 = 6;

    public static final int c4 = 22;

    public static final int d = 2;

    public static final int d0 = 22;

    public static final int d1 = 16;

    public static final int d2 = 1;

    public static final int d3 = 7;

    public static final int d4 = 23;

    public static final int e = 3;

    public static final int e0 = 23;

    public static final int e2 = 2;

    public static final int e3 = 8;

    public static final int e4 = 24;

    public static final int f = 4;

    public static final int f0 = 24;

    public static final int f1 = 0;

    public static final int f2 = 3;

    public static final int f3 = 9;

    public static final int f4 = 25;

    public static final int g = 5;

    public static final int g0 = 25;

    public static final int g2 = 4;

    public static final int g4 = 26;

    public static final int h = 6;

    public static final int h0 = 26;

    public static final int h1 = 0;

    public static final int h2 = 5;

    public static final int h3 = 0;

    public static final int h4 = 27;

    public static final int i = 7;

    public static final int i0 = 27;

    public static final int i1 = 1;

    public static final int i2 = 6;

    public static final int i3 = 1;

    public static final int i4 = 28;

    public static final int j0 = 28;

    public static final int j2 = 7;

    public static final int j3 = 2;

    public static final int j4 = 29;

    public static final int k = 0;

    public static final int k0 = 29;

    public static final int k1 = 0;

    public static final int k2 = 8;

    public static final int k3 = 3;

    public static final int k4 = 30;

    public static final int l = 1;

    public static final int l0 = 30;

    public static final int l1 = 1;

    public static final int l2 = 9;

    public static final int l3 = 4;

    public static final int l4 = 31;

    public static final int m0 = 31;

    public static final int m1 = 2;

    public static final int m3 = 5;

    public static final int m4 = 32;

    /**
     * n to z take 0 to 12 in order, and A to D continue at 13 to 16.
     */
    public static final int n = 0;

    public static final int n0 = 32;

    /**
     * n2 to t2 take 0 to 6, then u2 and v2 jump to 10 and 11.
     */
    public static final int n2 = 0;

    public static final int n3 = 6;

    public static final int n4 = 33;

    public static final int o = 1;

    public static final int o0 = 33;

    public static final int o1 = 0;

    public static final int o2 = 1;

    public static final int o3 = 7;

    public static final int o4 = 34;

    public static final int p = 2;

    public static final int p0 = 34;

    public static final int p1 = 1;

    public static final int p2 = 2;

    public static final int p4 = 35;

    public static final int q = 3;

    public static final int q0 = 35;

    public static final int q1 = 2;

    public static final int q2 = 3;

    public static final int q3 = 0;

    public static final int q4 = 36;

    public static final int r = 4;

    public static final int r0 = 36;

    public static final int r1 = 3;

    public static final int r2 = 4;

    public static final int r3 = 1;

    public static final int r4 = 37;

    public static final int s = 5;

    public static final int s0 = 37;

    public static final int s2 = 5;

    public static final int s3 = 2;

    public static final int s4 = 38;

    public static final int t = 6;

    /**
     * t0 skips 38 after s0's 37, and u0 and v0 follow at 40 and 41.
     */
    public static final int t0 = 39;

    public static final int t1 = 0;

    public static final int t2 = 6;

    public static final int t3 = 3;

    public static final int t4 = 39;

    public static final int u = 7;

    public static final int u0 = 40;

    public static final int u2 = 10;

    public static final int u3 = 4;

    public static final int u4 = 40;

    public static final int v = 8;

    public static final int v0 = 41;

    public static final int v1 = 0;

    public static final int v2 = 11;

    public static final int v3 = 5;

    public static final int v4 = 41;

    public static final int w = 9;

    public static final int w1 = 1;

    public static final int w3 = 6;

    public static final int w4 = 42;

    public static final int x = 10;

    public static final int x0 = 0;

    public static final int x1 = 2;

    public static final int x2 = 0;

    public static final int x3 = 7;

    public static final int x4 = 43;

    public static final int y = 11;

    public static final int y0 = 1;

    public static final int y1 = 3;

    public static final int y2 = 1;

    public static final int y3 = 8;

    public static final int y4 = 44;

    public static final int z = 12;

    public static final int z0 = 2;

    public static final int z1 = 4;

    public static final int z3 = 9;

    public static final int z4 = 45;
}
