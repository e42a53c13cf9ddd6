/*
 * Holds fixed int data only: scalar constants named RES_ID_* and int arrays named STYLEABLE_*,
 * with no methods that read or combine them. The scalars are literals from 0 to 66, and many share
 * a value, so a number does not lead back to a single name. The arrays are created once, when the
 * class is initialized, and every reader gets the same array objects. Array entries come from two
 * numeric bands: eight-digit values beginning 1684 and ten-digit values beginning 21309. Arrays
 * often repeat each other's values at different indexes.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed, and its members are read statically, as
 * ResourceIds.RES_ID_A7 or ResourceIds.STYLEABLE_a. It declares no instance fields, so an instance
 * would carry no data of its own.
 */
public final class ResourceIds {
  /**
   * Every RES_ID_* field is static, final and set from a literal, which makes it a constant
   * variable: javac copies the number into each class that uses it. After a value changes here,
   * every user must be recompiled, or it keeps the old number. Such a constant can serve as a
   * switch case label. Reading one does not start initialization of this class, so it never causes
   * the arrays below to be built.
   */
  public static final int RES_ID_A1 = 2;
  /**
   * RES_ID_A4 is 0, as are RES_ID_B0, RES_ID_C1, RES_ID_C8 and others. Because values repeat, two
   * such names cannot both be case labels of one switch: case RES_ID_A4 next to case RES_ID_B0 is
   * a duplicate-label compile error. A map keyed by the int keeps only the last name put for each
   * number.
   */
  public static final int RES_ID_A4 = 0;
  public static final int RES_ID_A6 = 3;
  /**
   * From RES_ID_A7 to RES_ID_Z7 the value rises by one per letter, from 12 up to 37. The lowercase
   * *7 names start again lower (RES_ID_a7 is 2), so RES_ID_j7 ends up equal to RES_ID_A7 at 12.
   */
  public static final int RES_ID_A7 = 12;
  /**
   * RES_ID_A8, at 66, is the largest RES_ID_* value; it sits one above RES_ID_z8, which is 65.
   */
  public static final int RES_ID_A8 = 66;
  public static final int RES_ID_B0 = 0;
  public static final int RES_ID_B3 = 1;
  public static final int RES_ID_B4 = 1;
  public static final int RES_ID_B6 = 4;
  public static final int RES_ID_B7 = 13;
  public static final int RES_ID_C0 = 1;
  public static final int RES_ID_C1 = 0;
  public static final int RES_ID_C3 = 2;
  public static final int RES_ID_C4 = 2;
  public static final int RES_ID_C6 = 5;
  public static final int RES_ID_C7 = 14;
  public static final int RES_ID_C8 = 0;
  /**
   * RES_ID_C0 is 1 and RES_ID_D0 is 3, and no uppercase *0 name holds 2. The step from one letter
   * to the next is therefore not always one, and a neighbour's value cannot be found by adding
   * one.
   */
  public static final int RES_ID_D0 = 3;
  public static final int RES_ID_D1 = 1;
  public static final int RES_ID_D3 = 3;
  public static final int RES_ID_D4 = 3;
  public static final int RES_ID_D6 = 6;
  public static final int RES_ID_D7 = 15;
  public static final int RES_ID_D8 = 1;
  /**
   * RES_ID_E through RES_ID_P count 0 to 11, while RES_ID_R through RES_ID_Y start at 1 and reach
   * 8. RES_ID_F and RES_ID_R are therefore both 1, and RES_ID_G and RES_ID_S are both 2.
   */
  public static final int RES_ID_E = 0;
  public static final int RES_ID_E0 = 4;
  public static final int RES_ID_E3 = 4;
  public static final int RES_ID_E4 = 4;
  public static final int RES_ID_E6 = 7;
  public static final int RES_ID_E7 = 16;
  public static final int RES_ID_E8 = 2;
  public static final int RES_ID_F = 1;
  public static final int RES_ID_F0 = 5;
  /**
   * RES_ID_F1 is 0, and so are RES_ID_X1, RES_ID_q1 and RES_ID_y1. Names sharing a digit suffix do
   * not share one counting sequence: several runs within a suffix each restart at 0.
   */
  public static final int RES_ID_F1 = 0;
  public static final int RES_ID_F3 = 6;
  /**
   * RES_ID_F5, RES_ID_K5, RES_ID_M5 and RES_ID_P5 are all 0. Only from RES_ID_P5 onward do the
   * uppercase *5 names count upward, reaching 9 at RES_ID_Y5.
   */
  public static final int RES_ID_F5 = 0;
  public static final int RES_ID_F6 = 8;
  public static final int RES_ID_F7 = 17;
  public static final int RES_ID_G = 2;
  public static final int RES_ID_G0 = 6;
  public static final int RES_ID_G1 = 1;
  public static final int RES_ID_G3 = 7;
  public static final int RES_ID_G6 = 9;
  public static final int RES_ID_G7 = 18;
  public static final int RES_ID_H = 3;
  public static final int RES_ID_H0 = 7;
  public static final int RES_ID_H1 = 2;
  public static final int RES_ID_H3 = 8;
  public static final int RES_ID_H6 = 10;
  public static final int RES_ID_H7 = 19;
  public static final int RES_ID_I = 4;
  public static final int RES_ID_I0 = 8;
  public static final int RES_ID_I3 = 9;
  public static final int RES_ID_I6 = 11;
  public static final int RES_ID_I7 = 20;
  public static final int RES_ID_J = 5;
  public static final int RES_ID_J0 = 9;
  public static final int RES_ID_J6 = 12;
  public static final int RES_ID_J7 = 21;
  public static final int RES_ID_K = 6;
  public static final int RES_ID_K0 = 10;
  public static final int RES_ID_K3 = 0;
  public static final int RES_ID_K5 = 0;
  public static final int RES_ID_K6 = 13;
  public static final int RES_ID_K7 = 22;
  public static final int RES_ID_L = 7;
  public static final int RES_ID_L0 = 11;
  public static final int RES_ID_L3 = 1;
  public static final int RES_ID_L6 = 14;
  public static final int RES_ID_L7 = 23;
  public static final int RES_ID_M = 8;
  public static final int RES_ID_M0 = 12;
  public static final int RES_ID_M3 = 2;
  public static final int RES_ID_M5 = 0;
  public static final int RES_ID_M6 = 15;
  public static final int RES_ID_M7 = 24;
  public static final int RES_ID_N = 9;
  public static final int RES_ID_N0 = 13;
  public static final int RES_ID_N3 = 3;
  public static final int RES_ID_N6 = 16;
  public static final int RES_ID_N7 = 25;
  public static final int RES_ID_O = 10;
  public static final int RES_ID_O0 = 14;
  public static final int RES_ID_O3 = 4;
  public static final int RES_ID_O6 = 17;
  public static final int RES_ID_O7 = 26;
  public static final int RES_ID_P = 11;
  public static final int RES_ID_P0 = 15;
  /**
   * RES_ID_P2 and RES_ID_T2 are both 0, and each starts a short run: RES_ID_Q2 is 1, and
   * RES_ID_U2, RES_ID_V2 and RES_ID_W2 are 1 to 3.
   */
  public static final int RES_ID_P2 = 0;
  public static final int RES_ID_P3 = 5;
  public static final int RES_ID_P5 = 0;
  public static final int RES_ID_P6 = 18;
  public static final int RES_ID_P7 = 27;
  public static final int RES_ID_Q0 = 16;
  public static final int RES_ID_Q2 = 1;
  public static final int RES_ID_Q3 = 6;
  public static final int RES_ID_Q5 = 1;
  public static final int RES_ID_Q6 = 19;
  public static final int RES_ID_Q7 = 28;
  public static final int RES_ID_R = 1;
  public static final int RES_ID_R0 = 17;
  public static final int RES_ID_R3 = 7;
  public static final int RES_ID_R5 = 2;
  public static final int RES_ID_R6 = 20;
  public static final int RES_ID_R7 = 29;
  public static final int RES_ID_S = 2;
  public static final int RES_ID_S0 = 18;
  public static final int RES_ID_S3 = 8;
  /**
   * RES_ID_S4 begins a run at 0 that reaches 7 at RES_ID_Z4, while RES_ID_A4 through RES_ID_E4
   * above cover 0 to 4. Each value from 0 to 4 therefore has at least two uppercase *4 names.
   */
  public static final int RES_ID_S4 = 0;
  public static final int RES_ID_S5 = 3;
  public static final int RES_ID_S6 = 21;
  public static final int RES_ID_S7 = 30;
  public static final int RES_ID_T = 3;
  public static final int RES_ID_T0 = 19;
  public static final int RES_ID_T2 = 0;
  public static final int RES_ID_T3 = 9;
  public static final int RES_ID_T4 = 1;
  public static final int RES_ID_T5 = 4;
  public static final int RES_ID_T6 = 22;
  public static final int RES_ID_T7 = 31;
  public static final int RES_ID_U = 4;
  public static final int RES_ID_U0 = 20;
  public static final int RES_ID_U2 = 1;
  public static final int RES_ID_U4 = 2;
  public static final int RES_ID_U5 = 5;
  public static final int RES_ID_U6 = 23;
  public static final int RES_ID_U7 = 32;
  public static final int RES_ID_V = 5;
  public static final int RES_ID_V0 = 21;
  public static final int RES_ID_V2 = 2;
  public static final int RES_ID_V3 = 0;
  public static final int RES_ID_V4 = 3;
  public static final int RES_ID_V5 = 6;
  public static final int RES_ID_V6 = 24;
  public static final int RES_ID_V7 = 33;
  public static final int RES_ID_W = 6;
  public static final int RES_ID_W0 = 22;
  public static final int RES_ID_W2 = 3;
  public static final int RES_ID_W3 = 1;
  public static final int RES_ID_W4 = 4;
  public static final int RES_ID_W5 = 7;
  public static final int RES_ID_W6 = 25;
  public static final int RES_ID_W7 = 34;
  public static final int RES_ID_X = 7;
  public static final int RES_ID_X0 = 23;
  public static final int RES_ID_X1 = 0;
  public static final int RES_ID_X3 = 2;
  public static final int RES_ID_X4 = 5;
  public static final int RES_ID_X5 = 8;
  public static final int RES_ID_X7 = 35;
  public static final int RES_ID_Y = 8;
  public static final int RES_ID_Y0 = 24;
  public static final int RES_ID_Y1 = 1;
  public static final int RES_ID_Y3 = 3;
  public static final int RES_ID_Y4 = 6;
  public static final int RES_ID_Y5 = 9;
  /**
   * RES_ID_Y6 drops to 0 after RES_ID_W6 at 25, and RES_ID_Z6 is 1. There is no RES_ID_X6, though
   * an array named STYLEABLE_X6 exists below.
   */
  public static final int RES_ID_Y6 = 0;
  public static final int RES_ID_Y7 = 36;
  public static final int RES_ID_Z0 = 25;
  public static final int RES_ID_Z2 = 0;
  public static final int RES_ID_Z3 = 4;
  public static final int RES_ID_Z4 = 7;
  public static final int RES_ID_Z6 = 1;
  public static final int RES_ID_Z7 = 37;
  /**
   * RES_ID_a1 is 26, one more than RES_ID_Z0 just above. It is far from the uppercase *1 names,
   * none of which exceeds 2.
   */
  public static final int RES_ID_a1 = 26;
  public static final int RES_ID_a2 = 0;
  public static final int RES_ID_a3 = 1;
  public static final int RES_ID_a4 = 5;
  public static final int RES_ID_a5 = 8;
  public static final int RES_ID_a7 = 2;
  public static final int RES_ID_a8 = 38;
  public static final int RES_ID_b1 = 27;
  public static final int RES_ID_b2 = 1;
  public static final int RES_ID_b3 = 2;
  public static final int RES_ID_b4 = 6;
  public static final int RES_ID_b5 = 9;
  public static final int RES_ID_b7 = 3;
  public static final int RES_ID_b8 = 39;
  public static final int RES_ID_c0 = 0;
  public static final int RES_ID_c1 = 28;
  public static final int RES_ID_c2 = 2;
  public static final int RES_ID_c4 = 7;
  public static final int RES_ID_c5 = 10;
  public static final int RES_ID_c7 = 4;
  public static final int RES_ID_c8 = 40;
  public static final int RES_ID_d0 = 1;
  public static final int RES_ID_d1 = 29;
  public static final int RES_ID_d2 = 3;
  public static final int RES_ID_d3 = 0;
  /**
   * RES_ID_d4 and RES_ID_d5 are both 11, and RES_ID_e4 and RES_ID_e5 are both 12. RES_ID_d4 also
   * jumps from 7 at RES_ID_c4, so no *4 name holds 8, 9 or 10.
   */
  public static final int RES_ID_d4 = 11;
  public static final int RES_ID_d5 = 11;
  public static final int RES_ID_d6 = 0;
  public static final int RES_ID_d7 = 5;
  public static final int RES_ID_d8 = 41;
  public static final int RES_ID_e0 = 2;
  public static final int RES_ID_e1 = 30;
  public static final int RES_ID_e2 = 4;
  public static final int RES_ID_e3 = 1;
  public static final int RES_ID_e4 = 12;
  public static final int RES_ID_e5 = 12;
  public static final int RES_ID_e6 = 1;
  public static final int RES_ID_e7 = 6;
  public static final int RES_ID_e8 = 42;
  public static final int RES_ID_f0 = 3;
  public static final int RES_ID_f1 = 31;
  public static final int RES_ID_f2 = 5;
  public static final int RES_ID_f3 = 2;
  public static final int RES_ID_f5 = 13;
  public static final int RES_ID_f6 = 2;
  public static final int RES_ID_f7 = 7;
  public static final int RES_ID_f8 = 43;
  public static final int RES_ID_g0 = 4;
  public static final int RES_ID_g1 = 32;
  public static final int RES_ID_g2 = 6;
  public static final int RES_ID_g3 = 3;
  /**
   * RES_ID_g4 goes back to 0 right after RES_ID_e4 at 12. From here down, the *4 names form short
   * runs that each restart at 0, such as RES_ID_l4 and RES_ID_m4 at 0 and 1.
   */
  public static final int RES_ID_g4 = 0;
  public static final int RES_ID_g5 = 14;
  public static final int RES_ID_g6 = 3;
  public static final int RES_ID_g7 = 8;
  public static final int RES_ID_g8 = 44;
  public static final int RES_ID_h0 = 5;
  public static final int RES_ID_h1 = 33;
  public static final int RES_ID_h2 = 7;
  public static final int RES_ID_h3 = 4;
  public static final int RES_ID_h4 = 1;
  public static final int RES_ID_h5 = 15;
  public static final int RES_ID_h6 = 4;
  public static final int RES_ID_h7 = 9;
  public static final int RES_ID_h8 = 45;
  public static final int RES_ID_i0 = 6;
  public static final int RES_ID_i1 = 34;
  public static final int RES_ID_i2 = 8;
  public static final int RES_ID_i3 = 5;
  public static final int RES_ID_i4 = 2;
  public static final int RES_ID_i5 = 16;
  public static final int RES_ID_i6 = 5;
  public static final int RES_ID_i7 = 10;
  public static final int RES_ID_i8 = 46;
  public static final int RES_ID_j0 = 7;
  public static final int RES_ID_j1 = 35;
  public static final int RES_ID_j2 = 9;
  public static final int RES_ID_j3 = 6;
  public static final int RES_ID_j5 = 17;
  public static final int RES_ID_j6 = 6;
  /**
   * RES_ID_j7 is 12 and RES_ID_k7 is 14 after RES_ID_i7 at 10, so the lowercase *7 run steps by
   * two here. The values 11 and 13 are held instead by RES_ID_z7 and RES_ID_B7.
   */
  public static final int RES_ID_j7 = 12;
  public static final int RES_ID_j8 = 47;
  public static final int RES_ID_k0 = 8;
  public static final int RES_ID_k1 = 36;
  public static final int RES_ID_k2 = 10;
  public static final int RES_ID_k3 = 7;
  public static final int RES_ID_k5 = 18;
  public static final int RES_ID_k6 = 7;
  public static final int RES_ID_k7 = 14;
  public static final int RES_ID_k8 = 48;
  public static final int RES_ID_l = 0;
  public static final int RES_ID_l0 = 9;
  public static final int RES_ID_l1 = 37;
  public static final int RES_ID_l2 = 11;
  public static final int RES_ID_l3 = 8;
  public static final int RES_ID_l4 = 0;
  public static final int RES_ID_l5 = 19;
  public static final int RES_ID_l8 = 49;
  public static final int RES_ID_m = 1;
  public static final int RES_ID_m0 = 10;
  /**
   * RES_ID_m1 is 39 while RES_ID_l1 is 37. Adding one to RES_ID_l1 gives 38, which no *1 name
   * holds, so a neighbour's value cannot be derived by arithmetic.
   */
  public static final int RES_ID_m1 = 39;
  public static final int RES_ID_m2 = 12;
  public static final int RES_ID_m3 = 9;
  public static final int RES_ID_m4 = 1;
  public static final int RES_ID_m5 = 20;
  public static final int RES_ID_m7 = 0;
  public static final int RES_ID_m8 = 50;
  public static final int RES_ID_n = 2;
  public static final int RES_ID_n0 = 11;
  public static final int RES_ID_n1 = 40;
  public static final int RES_ID_n2 = 15;
  public static final int RES_ID_n3 = 10;
  public static final int RES_ID_n5 = 21;
  public static final int RES_ID_n8 = 51;
  public static final int RES_ID_o = 3;
  public static final int RES_ID_o0 = 12;
  public static final int RES_ID_o1 = 41;
  public static final int RES_ID_o2 = 16;
  public static final int RES_ID_o3 = 11;
  public static final int RES_ID_o4 = 0;
  public static final int RES_ID_o5 = 22;
  public static final int RES_ID_o7 = 0;
  public static final int RES_ID_o8 = 52;
  public static final int RES_ID_p = 4;
  public static final int RES_ID_p0 = 13;
  public static final int RES_ID_p3 = 12;
  public static final int RES_ID_p4 = 1;
  public static final int RES_ID_p5 = 23;
  public static final int RES_ID_p7 = 1;
  public static final int RES_ID_p8 = 53;
  public static final int RES_ID_q = 5;
  public static final int RES_ID_q0 = 14;
  public static final int RES_ID_q1 = 0;
  public static final int RES_ID_q2 = 0;
  public static final int RES_ID_q3 = 13;
  public static final int RES_ID_q5 = 24;
  public static final int RES_ID_q7 = 2;
  public static final int RES_ID_q8 = 54;
  public static final int RES_ID_r = 6;
  public static final int RES_ID_r0 = 15;
  public static final int RES_ID_r1 = 1;
  public static final int RES_ID_r3 = 14;
  public static final int RES_ID_r4 = 0;
  public static final int RES_ID_r5 = 25;
  public static final int RES_ID_r7 = 3;
  public static final int RES_ID_r8 = 55;
  public static final int RES_ID_s = 7;
  public static final int RES_ID_s0 = 16;
  public static final int RES_ID_s1 = 2;
  public static final int RES_ID_s2 = 0;
  public static final int RES_ID_s3 = 15;
  public static final int RES_ID_s4 = 1;
  public static final int RES_ID_s5 = 26;
  public static final int RES_ID_s7 = 4;
  public static final int RES_ID_s8 = 56;
  public static final int RES_ID_t0 = 17;
  public static final int RES_ID_t1 = 3;
  public static final int RES_ID_t2 = 1;
  public static final int RES_ID_t3 = 16;
  public static final int RES_ID_t4 = 2;
  public static final int RES_ID_t5 = 27;
  public static final int RES_ID_t6 = 0;
  public static final int RES_ID_t7 = 5;
  /**
   * RES_ID_t8 is 59, three above RES_ID_s8 at 56. No RES_ID_* field holds 57 or 58, so the values
   * in use do not fill the range 0 to 66 without gaps.
   */
  public static final int RES_ID_t8 = 59;
  public static final int RES_ID_u0 = 18;
  public static final int RES_ID_u1 = 4;
  /**
   * RES_ID_u3 is 19 after RES_ID_t3 at 16, and RES_ID_u5 is 30 after RES_ID_t5 at 27; both skip
   * two values at the same letter.
   */
  public static final int RES_ID_u3 = 19;
  public static final int RES_ID_u5 = 30;
  public static final int RES_ID_u6 = 1;
  public static final int RES_ID_u7 = 6;
  public static final int RES_ID_u8 = 60;
  /**
   * RES_ID_v, RES_ID_w and RES_ID_x count 0 to 2. This is one more one-letter-suffix run
   * restarting at 0, after RES_ID_l through RES_ID_s, which count 0 to 7.
   */
  public static final int RES_ID_v = 0;
  public static final int RES_ID_v0 = 19;
  public static final int RES_ID_v1 = 5;
  public static final int RES_ID_v3 = 20;
  public static final int RES_ID_v4 = 0;
  public static final int RES_ID_v5 = 31;
  public static final int RES_ID_v6 = 2;
  public static final int RES_ID_v7 = 7;
  public static final int RES_ID_v8 = 61;
  public static final int RES_ID_w = 1;
  public static final int RES_ID_w0 = 20;
  public static final int RES_ID_w1 = 6;
  public static final int RES_ID_w4 = 1;
  public static final int RES_ID_w5 = 32;
  public static final int RES_ID_w7 = 8;
  public static final int RES_ID_w8 = 62;
  public static final int RES_ID_x = 2;
  public static final int RES_ID_x2 = 0;
  public static final int RES_ID_x3 = 0;
  public static final int RES_ID_x4 = 2;
  public static final int RES_ID_x5 = 33;
  public static final int RES_ID_x6 = 0;
  public static final int RES_ID_x7 = 9;
  public static final int RES_ID_x8 = 63;
  public static final int RES_ID_y1 = 0;
  public static final int RES_ID_y2 = 1;
  public static final int RES_ID_y3 = 1;
  public static final int RES_ID_y5 = 34;
  public static final int RES_ID_y6 = 1;
  public static final int RES_ID_y7 = 10;
  public static final int RES_ID_y8 = 64;
  public static final int RES_ID_z0 = 3;
  public static final int RES_ID_z1 = 1;
  public static final int RES_ID_z2 = 2;
  public static final int RES_ID_z3 = 2;
  public static final int RES_ID_z6 = 2;
  public static final int RES_ID_z7 = 11;
  public static final int RES_ID_z8 = 65;
  /**
   * Each STYLEABLE_* initializer runs in the class's static initializer, no later than the first
   * read of any of these arrays. None refers to another, so their order here does not matter.
   * final fixes only the reference: an element written through any of these fields is seen by
   * every later reader while the class stays loaded. All these initializers share one static
   * initializer, which the class file format limits to 65535 bytes of bytecode, so the arrays
   * cannot grow without bound. STYLEABLE_a has 29 entries in ascending order.
   */
  public static final int[] STYLEABLE_a = {2130903117, 2130903125, 2130903126, 2130903370, 2130903371, 2130903372, 2130903373, 2130903374, 2130903375, 2130903416, 2130903446, 2130903447, 2130903483, 2130903602, 2130903609, 2130903615, 2130903616, 2130903620, 2130903640, 2130903664, 2130903804, 2130903981, 2130904040, 2130904060, 2130904061, 2130904209, 2130904213, 2130904348, 2130904361};
  /**
   * As in any one-element array, only index 0 is valid, and index 1 throws
   * ArrayIndexOutOfBoundsException. The value 16842931 also opens STYLEABLE_R1, STYLEABLE_N2 and
   * STYLEABLE_R4, each a separate array.
   */
  public static final int[] STYLEABLE_b = {16842931};
  public static final int[] STYLEABLE_c = {16843071};
  /**
   * STYLEABLE_d has length 0. A loop over it runs no times, and reading any index, 0 included,
   * throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] STYLEABLE_d = {};
  /**
   * Every entry of STYLEABLE_e except 2130903306 also occurs in STYLEABLE_a, but at other indexes:
   * 2130903602 is index 3 here and index 13 there. An index into one array therefore cannot be
   * reused on the other.
   */
  public static final int[] STYLEABLE_e = {2130903117, 2130903125, 2130903306, 2130903602, 2130904213, 2130904361};
  public static final int[] STYLEABLE_f = {2130903512, 2130903646};
  public static final int[] STYLEABLE_g = {16842994, 2130903203, 2130903204, 2130903792, 2130903793, 2130903976, 2130904156, 2130904160};
  /**
   * STYLEABLE_h and STYLEABLE_n6 hold the same six values in the same order, yet they are distinct
   * objects. h == n6 is false and Arrays.equals(h, n6) is true, and writing an element of one
   * leaves the other unchanged.
   */
  public static final int[] STYLEABLE_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  /**
   * 16843161 is index 1 in STYLEABLE_i, index 0 in STYLEABLE_j and the sole entry of STYLEABLE_o6.
   * Finding a value at some index of one array says nothing about its index in another.
   */
  public static final int[] STYLEABLE_i = {16842960, 16843161};
  public static final int[] STYLEABLE_j = {16843161, 16843849, 16843850, 16843851};
  /**
   * Entries are ascending, with the three eight-digit values before the ten-digit ones. A binary
   * search such as Arrays.binarySearch gives correct results only while the array stays sorted, so
   * a value added out of order would make such a search miss entries.
   */
  public static final int[] STYLEABLE_k = {16842964, 16843919, 16844096, 2130903483, 2130903513, 2130903782, 2130903783, 2130904199};
  public static final int[] STYLEABLE_t = {2130904193, 2130904194, 2130904196, 2130904197};
  public static final int[] STYLEABLE_u = {2130903777, 2130903778, 2130903779};
  public static final int[] STYLEABLE_y = {16843033, 2130904183, 2130904346, 2130904347};
  public static final int[] STYLEABLE_z = {16843074, 2130904342, 2130904343, 2130904344};
  /**
   * 16842804, the first entry here, also opens STYLEABLE_B, STYLEABLE_A0, STYLEABLE_u4,
   * STYLEABLE_B8 and STYLEABLE_G8.
   */
  public static final int[] STYLEABLE_A = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
  /**
   * All four ten-digit entries of STYLEABLE_X6 occur here too, in the same order but not side by
   * side: 2130903692 and 2130903785 come between 2130903586 and 2130904262.
   */
  public static final int[] STYLEABLE_B = {16842804, 2130903111, 2130903112, 2130903113, 2130903114, 2130903115, 2130903462, 2130903463, 2130903464, 2130903465, 2130903467, 2130903468, 2130903469, 2130903470, 2130903487, 2130903544, 2130903577, 2130903586, 2130903692, 2130903785, 2130904262, 2130904317};
  /**
   * The ten-digit entries form runs of consecutive numbers broken by gaps. For example, 2130903043
   * through 2130903055 are present, 2130903056 is not (it appears in STYLEABLE_G4), and the run
   * resumes at 2130903057. An entry's index therefore cannot be computed from its value.
   */
  public static final int[] STYLEABLE_C = {16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903080, 2130903083, 2130903084, 2130903085, 2130903086, 2130903110, 2130903154, 2130903196, 2130903197, 2130903198, 2130903199, 2130903200, 2130903206, 2130903207, 2130903249, 2130903259, 2130903319, 2130903320, 2130903321, 2130903323, 2130903324, 2130903325, 2130903326, 2130903343, 2130903345, 2130903356, 2130903385, 2130903437, 2130903442, 2130903443, 2130903452, 2130903457, 2130903474, 2130903475, 2130903479, 2130903480, 2130903482, 2130903615, 2130903634, 2130903788, 2130903789, 2130903790, 2130903791, 2130903794, 2130903795, 2130903796, 2130903797, 2130903798, 2130903799, 2130903800, 2130903801, 2130903802, 2130904010, 2130904011, 2130904012, 2130904039, 2130904041, 2130904068, 2130904070, 2130904071, 2130904072, 2130904102, 2130904108, 2130904110, 2130904111, 2130904171, 2130904172, 2130904225, 2130904285, 2130904287, 2130904288, 2130904289, 2130904291, 2130904292, 2130904293, 2130904294, 2130904305, 2130904306, 2130904363, 2130904364, 2130904367, 2130904368, 2130904413, 2130904428, 2130904429, 2130904430, 2130904431, 2130904432, 2130904433, 2130904434, 2130904435, 2130904436, 2130904437};
  public static final int[] STYLEABLE_D = {2130903118, 2130903129, 2130903130, 2130903132, 2130903133, 2130903134, 2130903617, 2130903618, 2130903879, 2130903989, 2130904411, 2130904412};
  public static final int[] STYLEABLE_Q = {16843065, 2130903607, 2130903641, 2130903924, 2130904145, 2130904147, 2130904376, 2130904379, 2130904381};
  public static final int[] STYLEABLE_Z = {2130903127, 2130903483, 2130903530, 2130903531, 2130903532, 2130903533, 2130903534, 2130903610, 2130903980, 2130904003, 2130904005, 2130904006};
  public static final int[] STYLEABLE_a0 = {16843072, 2130903658};
  public static final int[] STYLEABLE_b0 = {16843039, 16843040, 16843840, 2130903127, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145, 2130903147, 2130903148, 2130903149, 2130903595, 2130903829, 2130903830, 2130903831, 2130904003, 2130904005, 2130904006, 2130904009, 2130904115, 2130904118};
  public static final int[] STYLEABLE_x0 = {2130903092};
  public static final int[] STYLEABLE_y0 = {16843071, 16843072, 2130903221, 2130903222, 2130903223, 2130903227, 2130903228, 2130903231, 2130903376, 2130903377, 2130903379, 2130903380, 2130903382};
  public static final int[] STYLEABLE_A0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903252, 2130903253, 2130903257, 2130903258, 2130903260, 2130903261, 2130903262, 2130903264, 2130903265, 2130903266, 2130903267, 2130903268, 2130903269, 2130903270, 2130903275, 2130903276, 2130903277, 2130903279, 2130903299, 2130903300, 2130903301, 2130903302, 2130903303, 2130903304, 2130903305, 2130903499, 2130903608, 2130903621, 2130903626, 2130904084, 2130904115, 2130904118, 2130904152, 2130904307, 2130904322};
  public static final int[] STYLEABLE_p1 = {2130903251, 2130903271, 2130903272, 2130903273, 2130904112, 2130904161, 2130904163};
  public static final int[] STYLEABLE_x1 = {2130903642, 2130903644, 2130903645};
  public static final int[] STYLEABLE_B1 = {2130903295, 2130903298};
  public static final int[] STYLEABLE_E1 = {2130903296, 2130903867, 2130904113};
  public static final int[] STYLEABLE_I1 = {2130903310, 2130903311, 2130903312, 2130903383, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903520, 2130903521, 2130903522, 2130903529, 2130903588, 2130903884, 2130904097, 2130904099, 2130904200, 2130904348, 2130904350, 2130904351, 2130904358, 2130904362};
  public static final int[] STYLEABLE_J1 = {2130903707, 2130903708};
  public static final int[] STYLEABLE_K1 = {16843173, 16843551, 16844359, 2130903093, 2130903688};
  public static final int[] STYLEABLE_L1 = {16843015, 2130903201, 2130903208, 2130903209};
  /**
   * STYLEABLE_M1, STYLEABLE_N1, STYLEABLE_P1 and STYLEABLE_L2 share a long run of ten-digit values
   * from 2130903709 upward, but not exactly. M1 holds 2130903727 and 2130903750, which P1 lacks,
   * and L2 lacks 2130903743. Each is its own array, so a change to one is not reflected in the
   * others.
   */
  public static final int[] STYLEABLE_M1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903098, 2130903099, 2130903136, 2130903137, 2130903138, 2130903244, 2130903365, 2130903366, 2130903461, 2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903569, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903598, 2130903709, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903756, 2130903757, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903770, 2130903781, 2130903957, 2130903958, 2130904018, 2130904026, 2130904032, 2130904062, 2130904063, 2130904064, 2130904384, 2130904386, 2130904388, 2130904418};
  /**
   * Unlike STYLEABLE_M1, STYLEABLE_N1 holds 2130903283 through 2130903287 and 2130903775. Both end
   * their shared run at 2130903770.
   */
  public static final int[] STYLEABLE_N1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903136, 2130903137, 2130903138, 2130903244, 2130903283, 2130903284, 2130903285, 2130903286, 2130903287, 2130903362, 2130903365, 2130903366, 2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903569, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903598, 2130903700, 2130903709, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903756, 2130903757, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903770, 2130903775, 2130903781};
  public static final int[] STYLEABLE_O1 = {2130903368, 2130904031};
  /**
   * Besides the two values it lacks, STYLEABLE_P1 adds 16843189, 16843190, 2130903361 and
   * 2130903435, none of which STYLEABLE_M1 holds.
   */
  public static final int[] STYLEABLE_P1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903098, 2130903099, 2130903136, 2130903137, 2130903138, 2130903244, 2130903361, 2130903365, 2130903366, 2130903435, 2130903461, 2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903569, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903598, 2130903709, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903751, 2130903752, 2130903753, 2130903754, 2130903756, 2130903757, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903770, 2130903781, 2130903957, 2130903958, 2130904018, 2130904026, 2130904032, 2130904064, 2130904386, 2130904388};
  public static final int[] STYLEABLE_Q1 = {2130903687, 2130904198};
  public static final int[] STYLEABLE_R1 = {16842931, 2130903704, 2130903705, 2130903706, 2130903755, 2130903768, 2130903769};
  public static final int[] STYLEABLE_S1 = {2130903108, 2130903409, 2130903411, 2130903412, 2130903413, 2130903414, 2130903415, 2130903417, 2130903418, 2130903419, 2130903920};
  public static final int[] STYLEABLE_T1 = {2130903106, 2130903107, 2130903135, 2130903318, 2130903466, 2130903594, 2130904170, 2130904330};
  /**
   * 2130903483 is the only entry here. It also appears at index 12 of STYLEABLE_a, index 3 of
   * STYLEABLE_k and index 1 of STYLEABLE_V1, among others.
   */
  public static final int[] STYLEABLE_U1 = {2130903483};
  public static final int[] STYLEABLE_V1 = {2130903309, 2130903483, 2130903523, 2130903608, 2130904152, 2130904157};
  public static final int[] STYLEABLE_W1 = {2130903139, 2130903140};
  public static final int[] STYLEABLE_Z1 = {16842766, 2130903127, 2130903128, 2130903153, 2130903483, 2130903499, 2130903535, 2130903536, 2130903608, 2130903619, 2130903882, 2130904057, 2130904084, 2130904115, 2130904118, 2130904152, 2130904405};
  /**
   * STYLEABLE_p2 holds the first entry of STYLEABLE_W1 alone. The two are separate arrays, so
   * p2[0] and W1[0] are equal but not linked.
   */
  public static final int[] STYLEABLE_p2 = {2130903139};
  public static final int[] STYLEABLE_r2 = {2130903675, 2130903786};
  public static final int[] STYLEABLE_u2 = {2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583, 2130903584};
  public static final int[] STYLEABLE_v2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903576, 2130903585, 2130903586, 2130903587, 2130904393};
  public static final int[] STYLEABLE_w2 = {16843017, 16843264, 2130903589};
  public static final int[] STYLEABLE_A2 = {16842755, 16842960, 16842961};
  /**
   * STYLEABLE_B2 is STYLEABLE_A2 without its middle entry, so index 1 differs between them:
   * 16842961 here, 16842960 in A2.
   */
  public static final int[] STYLEABLE_B2 = {16842755, 16842961};
  public static final int[] STYLEABLE_C2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
  public static final int[] STYLEABLE_D2 = {16843173, 16844052};
  public static final int[] STYLEABLE_E2 = {2130903095, 2130903150, 2130903171, 2130903384, 2130903406, 2130903635, 2130903636, 2130903637, 2130903638, 2130904001, 2130904086, 2130904087, 2130904094, 2130904420};
  /**
   * STYLEABLE_F2's seven values fill indexes 13 to 19 of STYLEABLE_b0 in the same order. F2[0] and
   * b0[13] are both 2130903829, and F2[6] and b0[19] are both 2130904009.
   */
  public static final int[] STYLEABLE_F2 = {2130903829, 2130903830, 2130903831, 2130904003, 2130904005, 2130904006, 2130904009};
  /**
   * STYLEABLE_G2 has 19 entries. Unlike STYLEABLE_H2 and STYLEABLE_J2, it keeps 16843552, 16843553
   * and 2130904384.
   */
  public static final int[] STYLEABLE_G2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903408, 2130903593, 2130903957, 2130903959, 2130904384, 2130904386, 2130904388};
  /**
   * STYLEABLE_H2 and STYLEABLE_J2 both have 21 entries and agree on indexes 0 to 15. From index 16
   * to 20 every H2 entry is one above J2's, from 2130904422 against 2130904421 at index 16 up to
   * 2130904426 against 2130904425 at index 20.
   */
  public static final int[] STYLEABLE_H2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903408, 2130903593, 2130903957, 2130903959, 2130904386, 2130904388, 2130904422, 2130904423, 2130904424, 2130904425, 2130904426};
  public static final int[] STYLEABLE_I2 = {2130903408, 2130903461, 2130903593, 2130903685, 2130903959, 2130904018, 2130904020, 2130904021, 2130904022, 2130904023, 2130904164, 2130904386};
  public static final int[] STYLEABLE_J2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903408, 2130903593, 2130903957, 2130903959, 2130904386, 2130904388, 2130904421, 2130904422, 2130904423, 2130904424, 2130904425};
  public static final int[] STYLEABLE_K2 = {2130903593, 2130903959, 2130903960, 2130903961, 2130903991, 2130903993, 2130903994, 2130904390, 2130904391, 2130904392, 2130904415, 2130904416, 2130904417};
  public static final int[] STYLEABLE_L2 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903136, 2130903137, 2130903138, 2130903244, 2130903365, 2130903366, 2130903598, 2130903709, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903756, 2130903757, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903770, 2130903781, 2130903880, 2130903886, 2130903923, 2130903927};
  public static final int[] STYLEABLE_M2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903447, 2130903455, 2130903917, 2130904151};
  public static final int[] STYLEABLE_N2 = {16842931, 16842996, 16842997, 16843137};
  public static final int[] STYLEABLE_O2 = {2130903639, 2130903643};
  public static final int[] STYLEABLE_R2 = {16843436, 16843437};
  public static final int[] STYLEABLE_S2 = {2130903120, 2130903121, 2130903122, 2130903123};
  public static final int[] STYLEABLE_X2 = {2130903839, 2130903840, 2130903841, 2130903842, 2130903843, 2130903844};
  public static final int[] STYLEABLE_Y2 = {16843296, 2130904158, 2130904159};
  public static final int[] STYLEABLE_c3 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903127, 2130903128, 2130903392, 2130903483, 2130903620, 2130903622, 2130903623, 2130903624, 2130903627, 2130903628, 2130904084, 2130904115, 2130904118, 2130904201, 2130904202};
  public static final int[] STYLEABLE_w3 = {2130903250, 2130904112, 2130904163};
  public static final int[] STYLEABLE_A3 = {16843277, 2130903423, 2130903424, 2130903425, 2130903426, 2130903987, 2130904069, 2130904439, 2130904440, 2130904441};
  public static final int[] STYLEABLE_J3 = {16843191, 16843192, 16843193, 16843194, 2130903656, 2130903668, 2130903669, 2130903676, 2130903677, 2130903681};
  public static final int[] STYLEABLE_U3 = {16843237, 2130903224, 2130903252, 2130903254, 2130903255, 2130903256, 2130903257, 2130904084, 2130904115, 2130904118, 2130904195, 2130904201, 2130904202};
  public static final int[] STYLEABLE_f4 = {2130903208, 2130903243, 2130904407};
  public static final int[] STYLEABLE_j4 = {2130903448, 2130903453, 2130903454, 2130903456, 2130903693};
  /**
   * STYLEABLE_k4 is STYLEABLE_f4 without its middle entry 2130903243, and STYLEABLE_r6 holds only
   * their shared last entry, 2130904407.
   */
  public static final int[] STYLEABLE_k4 = {2130903208, 2130904407};
  /**
   * The pair 2130904115, 2130904118 also appears, adjacent and in this order, in several larger
   * arrays, for example STYLEABLE_b0, STYLEABLE_A0, STYLEABLE_c3, STYLEABLE_R4 and STYLEABLE_n7.
   */
  public static final int[] STYLEABLE_n4 = {2130904115, 2130904118};
  public static final int[] STYLEABLE_q4 = {16843958, 16844159, 2130903785};
  /**
   * STYLEABLE_q4 and STYLEABLE_u4 differ only at index 0: 16843958 there, 16842804 here. Indexes 1
   * and 2 hold the same values in both.
   */
  public static final int[] STYLEABLE_u4 = {16842804, 16844159, 2130903785};
  public static final int[] STYLEABLE_y4 = {2130903297, 2130903686};
  public static final int[] STYLEABLE_z4 = {2130903805, 2130903807, 2130903980, 2130904210, 2130904349};
  /**
   * STYLEABLE_F4 and STYLEABLE_G4 share 16842766, 16842960, 16843156, 16843230 and 16843231 at
   * different indexes. 16843232 is only in F4.
   */
  public static final int[] STYLEABLE_F4 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
  public static final int[] STYLEABLE_G4 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903056, 2130903076, 2130903078, 2130903094, 2130903369, 2130903627, 2130903628, 2130903990, 2130904146, 2130904370};
  public static final int[] STYLEABLE_H4 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904056, 2130904203};
  public static final int[] STYLEABLE_I4 = {2130903928, 2130903929, 2130903930, 2130903931, 2130903932, 2130903933};
  public static final int[] STYLEABLE_J4 = {2130903098, 2130903099, 2130903461, 2130903956, 2130903958, 2130904018, 2130904062, 2130904063, 2130904064, 2130904386};
  public static final int[] STYLEABLE_K4 = {2130903992, 2130903995};
  public static final int[] STYLEABLE_L4 = {2130903103, 2130903407, 2130903700, 2130903934, 2130903957, 2130904153};
  public static final int[] STYLEABLE_M4 = {2130903427, 2130903701};
  public static final int[] STYLEABLE_N4 = {2130904259, 2130904260, 2130904261};
  public static final int[] STYLEABLE_O4 = {16843093, 16843097, 16843173, 2130903828, 2130904115};
  public static final int[] STYLEABLE_P4 = {2130903127, 2130903483, 2130903654, 2130903655, 2130903660, 2130903661, 2130903665, 2130903666, 2130903667, 2130903679, 2130903680, 2130903681, 2130903691, 2130903918};
  public static final int[] STYLEABLE_Q4 = {2130903601, 2130903663, 2130903919, 2130904003, 2130904009};
  public static final int[] STYLEABLE_R4 = {16842931, 16842964, 16842973, 16843039, 2130903156, 2130903453, 2130903454, 2130903472, 2130903483, 2130903601, 2130903655, 2130903657, 2130903659, 2130903660, 2130903661, 2130903662, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903678, 2130903681, 2130903682, 2130903918, 2130904115, 2130904118, 2130904204, 2130904205, 2130904206, 2130904207, 2130904371};
  public static final int[] STYLEABLE_z5 = {2130903294, 2130904257};
  public static final int[] STYLEABLE_A5 = {2130903109, 2130903458, 2130903459, 2130903460, 2130903784, 2130903876, 2130903885, 2130903962, 2130903985, 2130903997, 2130904085, 2130904178, 2130904179, 2130904180, 2130904181, 2130904182, 2130904372, 2130904373, 2130904374};
  public static final int[] STYLEABLE_B5 = {16843126, 16843465, 2130904000};
  public static final int[] STYLEABLE_C5 = {2130904192};
  public static final int[] STYLEABLE_D5 = {16842972, 16843551, 2130903743, 2130903957, 2130904418};
  public static final int[] STYLEABLE_E5 = {2130903867};
  public static final int[] STYLEABLE_G5 = {2130903925, 2130904410};
  public static final int[] STYLEABLE_H5 = {2130904002, 2130904008};
  public static final int[] STYLEABLE_I5 = {16842948, 16842987, 16842993, 2130903537, 2130903538, 2130903539, 2130903540, 2130903541, 2130903702, 2130904083, 2130904169, 2130904184};
  public static final int[] STYLEABLE_J5 = {2130903648};
  public static final int[] STYLEABLE_L5 = {2130903146};
  public static final int[] STYLEABLE_N5 = {16842970, 16843039, 16843296, 16843364, 2130903299, 2130903359, 2130903429, 2130903596, 2130903629, 2130903699, 2130904065, 2130904066, 2130904100, 2130904101, 2130904208, 2130904217, 2130904419};
  public static final int[] STYLEABLE_O5 = {2130903387, 2130903388, 2130903389, 2130903390, 2130903391, 2130903393, 2130903394, 2130903395, 2130903396, 2130903397};
  /**
   * STYLEABLE_Z5 starts with all seven values from 2130903376 to 2130903382. STYLEABLE_y0 holds
   * five of them and lacks 2130903378 and 2130903381.
   */
  public static final int[] STYLEABLE_Z5 = {2130903376, 2130903377, 2130903378, 2130903379, 2130903380, 2130903381, 2130903382, 2130904115, 2130904118, 2130904201, 2130904202};
  public static final int[] STYLEABLE_a6 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130903599, 2130903600, 2130903689, 2130903690, 2130904331, 2130904332, 2130904333, 2130904334, 2130904335, 2130904339, 2130904340, 2130904341, 2130904345, 2130904376, 2130904377, 2130904378, 2130904380};
  public static final int[] STYLEABLE_b6 = {2130904166, 2130904167, 2130904168};
  public static final int[] STYLEABLE_c6 = {16843039, 2130903077, 2130903100, 2130903124, 2130903127, 2130903128, 2130903483, 2130903877};
  public static final int[] STYLEABLE_l6 = {16842930, 16843126, 16843131, 16843362, 2130904040};
  public static final int[] STYLEABLE_m6 = {16842960, 2130903367};
  public static final int[] STYLEABLE_n6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  public static final int[] STYLEABLE_o6 = {16843161};
  public static final int[] STYLEABLE_p6 = {2130903430};
  public static final int[] STYLEABLE_q6 = {16843044, 16843045, 16843074, 2130904155, 2130904177, 2130904221, 2130904222, 2130904226, 2130904336, 2130904337, 2130904338, 2130904375, 2130904382, 2130904383};
  public static final int[] STYLEABLE_r6 = {2130904407};
  public static final int[] STYLEABLE_s6 = {16842754, 16842994, 16843087};
  /**
   * STYLEABLE_w6 has 26 entries running up from 2130904229, so index equals value minus 2130904229
   * up to index 21 (2130904250). Because 2130904251 is absent, 2130904252 sits at index 22, not
   * 23, and 2130904253 is missing as well.
   */
  public static final int[] STYLEABLE_w6 = {2130904229, 2130904230, 2130904231, 2130904232, 2130904233, 2130904234, 2130904235, 2130904236, 2130904237, 2130904238, 2130904239, 2130904240, 2130904241, 2130904242, 2130904243, 2130904244, 2130904245, 2130904246, 2130904247, 2130904248, 2130904249, 2130904250, 2130904252, 2130904254, 2130904255, 2130904256};
  /**
   * The twelve eight-digit entries fill indexes 0 to 11 and the four ten-digit ones follow, as the
   * ascending order requires.
   */
  public static final int[] STYLEABLE_X6 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903577, 2130903586, 2130904262, 2130904317};
  public static final int[] STYLEABLE_l7 = {2130904312};
  /**
   * The seven eight-digit entries come first, then ten-digit runs such as 2130903160 through
   * 2130903170: eleven consecutive values at indexes 7 to 17.
   */
  public static final int[] STYLEABLE_n7 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903160, 2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903166, 2130903167, 2130903168, 2130903169, 2130903170, 2130903398, 2130903399, 2130903400, 2130903401, 2130903402, 2130903403, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903514, 2130903603, 2130903604, 2130903605, 2130903606, 2130903611, 2130903612, 2130903613, 2130903614, 2130904013, 2130904014, 2130904015, 2130904016, 2130904017, 2130904028, 2130904029, 2130904030, 2130904053, 2130904054, 2130904055, 2130904115, 2130904118, 2130904187, 2130904188, 2130904189, 2130904190, 2130904191, 2130904214, 2130904215, 2130904216};
  public static final int[] STYLEABLE_B8 = {16842804, 2130903497, 2130903498};
  /**
   * Ten entries here also occur in STYLEABLE_a, including the run 2130903370 to 2130903375, but
   * shifted: 2130903370 is index 4 here and index 3 in STYLEABLE_a.
   */
  public static final int[] STYLEABLE_F8 = {16842927, 16843072, 2130903202, 2130903307, 2130903308, 2130903370, 2130903371, 2130903372, 2130903373, 2130903374, 2130903375, 2130903804, 2130903806, 2130903878, 2130903918, 2130903978, 2130903979, 2130904040, 2130904209, 2130904211, 2130904212, 2130904348, 2130904352, 2130904353, 2130904354, 2130904355, 2130904356, 2130904357, 2130904359, 2130904360};
  public static final int[] STYLEABLE_G8 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903127};
  public static final int[] STYLEABLE_H8 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904384};
  public static final int[] STYLEABLE_I8 = {16842960, 2130903116, 2130903363, 2130903364, 2130903477, 2130903701, 2130903954, 2130904018, 2130904185, 2130904385, 2130904387};
  public static final int[] STYLEABLE_J8 = {2130903367, 2130904078, 2130904079, 2130904080, 2130904081};
  public static final int[] STYLEABLE_K8 = {16842752, 16842970, 2130904004, 2130904007, 2130904327};
  public static final int[] STYLEABLE_L8 = {16842964, 2130903127, 2130903128};
  /**
   * 16842948, the only entry of STYLEABLE_M8, is also index 0 of STYLEABLE_M1, STYLEABLE_N1,
   * STYLEABLE_P1, STYLEABLE_L2 and STYLEABLE_I5, and index 1 of STYLEABLE_M2.
   */
  public static final int[] STYLEABLE_M8 = {16842948};
  /**
   * 16842960, the first entry here, is index 0 of STYLEABLE_i, STYLEABLE_I8 and STYLEABLE_m6, but
   * index 1 of STYLEABLE_A2 and STYLEABLE_M1.
   */
  public static final int[] STYLEABLE_N8 = {16842960, 16842994, 16842995};
}
