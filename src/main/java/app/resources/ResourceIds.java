/*
 * Holds only static data, int position constants and int arrays of ids, with no methods, so the
 * only code that runs is class initialization, which builds each array once when the class is
 * first initialized. Other code reads an array and uses an index constant as a zero-based position
 * in it; the names alone do not tie a given index to one array. Because the class is abstract and
 * declares only static members, it is not instantiated, and every member is reached through the
 * class name. The int constants are copied into readers when those are built, while each array is
 * one shared object read at run time.
 */
package app.resources;

/** Attribute index constants and the styleable attribute id arrays they index into. */
public abstract class ResourceIds {
   /**
    * Each int here is a compile-time constant, so Java copies its value into every class that
    * reads it when that class is built; after changing a value, rebuild those readers or they keep
    * the old number. A value is a zero-based position: 15 picks the sixteenth entry of whatever
    * array it is used with, and it must be below that array's length or the read throws
    * ArrayIndexOutOfBoundsException.
    */
   public static final int attrValueA0 = 15;
   public static final int attrValueA1 = 37;
   public static final int attrValueA3 = 1;
   /**
    * Together with t7 through z7, which hold 0 to 6, the uppercase names ending in 7 climb one per
    * letter from A7 = 7 to Z7 = 32, so that run of names covers positions 0 through 32 with no
    * gap.
    */
   public static final int attrValueA7 = 7;
   public static final int attrValueA8 = 59;
   public static final int attrValueB0 = 16;
   /**
    * The names ending in 1 climb by one from a1 = 11 through z1 = 36 to A1 = 37, but attrValueB1
    * is 39, so no name in that run holds 38; C1 and D1 follow at 40 and 41.
    */
   public static final int attrValueB1 = 39;
   public static final int attrValueB3 = 2;
   /**
    * attrValueB5 and attrValueB6 both hold 0, as do many other names below. Equal values only mean
    * the same position, so each name has to be checked against the array it is used with, not
    * against other names that share its number.
    */
   public static final int attrValueB5 = 0;
   /**
    * The uppercase names ending in 6, from B6 to Z6, hold 0 through 24, one step per letter, which
    * is 25 positions with no gap.
    */
   public static final int attrValueB6 = 0;
   public static final int attrValueB7 = 8;
   public static final int attrValueB8 = 60;
   public static final int attrValueC0 = 17;
   public static final int attrValueC1 = 40;
   public static final int attrValueC3 = 3;
   public static final int attrValueC6 = 1;
   public static final int attrValueC7 = 9;
   public static final int attrValueC8 = 61;
   public static final int attrValueD0 = 18;
   public static final int attrValueD1 = 41;
   public static final int attrValueD3 = 4;
   public static final int attrValueD6 = 2;
   public static final int attrValueD7 = 10;
   /**
    * The uppercase names ending in 8 climb by one from A8 = 59 to C8 = 61, then D8 is 64 and the
    * run carries on by one to M8 = 73; no constant in this class holds 62 or 63, so values have to
    * be read as they stand, not filled in from a neighbour.
    */
   public static final int attrValueD8 = 64;
   public static final int attrValueE0 = 19;
   public static final int attrValueE3 = 5;
   public static final int attrValueE6 = 3;
   public static final int attrValueE7 = 11;
   public static final int attrValueE8 = 65;
   public static final int attrValueF0 = 20;
   public static final int attrValueF3 = 6;
   public static final int attrValueF5 = 0;
   public static final int attrValueF6 = 4;
   public static final int attrValueF7 = 12;
   public static final int attrValueF8 = 66;
   /**
    * The single-letter names G through Z hold 0 through 19 in letter order, one step each, so
    * using all of them with one array needs at least 20 entries; attrValueZ = 19, for example,
    * reads the twentieth entry.
    */
   public static final int attrValueG = 0;
   public static final int attrValueG0 = 21;
   public static final int attrValueG3 = 7;
   public static final int attrValueG4 = 1;
   public static final int attrValueG5 = 1;
   public static final int attrValueG6 = 5;
   public static final int attrValueG7 = 13;
   public static final int attrValueG8 = 67;
   public static final int attrValueH = 1;
   /**
    * Among the names ending in 0, l0 to z0 hold 0 to 14 and A0 to G0 hold 15 to 21, so attrValueH0
    * = 23 sits two above G0, and no name in that run holds 22.
    */
   public static final int attrValueH0 = 23;
   public static final int attrValueH1 = 0;
   public static final int attrValueH2 = 0;
   public static final int attrValueH3 = 8;
   public static final int attrValueH4 = 2;
   public static final int attrValueH5 = 2;
   public static final int attrValueH6 = 6;
   public static final int attrValueH7 = 14;
   public static final int attrValueH8 = 68;
   public static final int attrValueI = 2;
   public static final int attrValueI1 = 1;
   public static final int attrValueI2 = 1;
   public static final int attrValueI3 = 9;
   public static final int attrValueI4 = 3;
   public static final int attrValueI5 = 3;
   public static final int attrValueI6 = 7;
   public static final int attrValueI7 = 15;
   public static final int attrValueI8 = 69;
   public static final int attrValueJ = 3;
   public static final int attrValueJ2 = 2;
   public static final int attrValueJ4 = 4;
   public static final int attrValueJ5 = 4;
   public static final int attrValueJ6 = 8;
   public static final int attrValueJ7 = 16;
   public static final int attrValueJ8 = 70;
   public static final int attrValueK = 4;
   public static final int attrValueK1 = 0;
   public static final int attrValueK2 = 3;
   public static final int attrValueK4 = 5;
   public static final int attrValueK5 = 5;
   public static final int attrValueK6 = 9;
   public static final int attrValueK7 = 17;
   public static final int attrValueK8 = 71;
   public static final int attrValueL = 5;
   public static final int attrValueL1 = 1;
   public static final int attrValueL2 = 4;
   public static final int attrValueL3 = 0;
   public static final int attrValueL4 = 6;
   public static final int attrValueL5 = 6;
   public static final int attrValueL6 = 10;
   public static final int attrValueL7 = 18;
   public static final int attrValueL8 = 72;
   public static final int attrValueM = 6;
   public static final int attrValueM0 = 0;
   public static final int attrValueM1 = 2;
   public static final int attrValueM2 = 5;
   public static final int attrValueM3 = 1;
   public static final int attrValueM4 = 7;
   public static final int attrValueM5 = 7;
   public static final int attrValueM6 = 11;
   public static final int attrValueM7 = 19;
   /**
    * attrValueM8 = 73 is the largest value in the class, so it only fits an array of at least 74
    * entries. styleableArrayA (29 entries) or styleableArrayF5 (27) would throw on it,
    * styleableArrays7 has exactly 74 entries so index 73 is its last, and styleableArrayE5 and
    * styleableArrayR1 are longer still.
    */
   public static final int attrValueM8 = 73;
   public static final int attrValueN = 7;
   public static final int attrValueN2 = 6;
   public static final int attrValueN3 = 2;
   public static final int attrValueN4 = 8;
   public static final int attrValueN5 = 8;
   public static final int attrValueN6 = 12;
   public static final int attrValueN7 = 20;
   public static final int attrValueO = 8;
   public static final int attrValueO3 = 3;
   public static final int attrValueO4 = 9;
   public static final int attrValueO5 = 9;
   public static final int attrValueO6 = 13;
   public static final int attrValueO7 = 21;
   /**
    * With attrValueO8 the names ending in 8 start again at 0, and P8 and Q8 follow at 1 and 2, so
    * neighbouring letters do not share one numbering.
    */
   public static final int attrValueO8 = 0;
   public static final int attrValueP = 9;
   public static final int attrValueP0 = 0;
   public static final int attrValueP2 = 0;
   public static final int attrValueP3 = 4;
   public static final int attrValueP4 = 10;
   public static final int attrValueP6 = 14;
   public static final int attrValueP7 = 22;
   public static final int attrValueP8 = 1;
   public static final int attrValueQ = 10;
   public static final int attrValueQ0 = 1;
   public static final int attrValueQ2 = 1;
   /**
    * In the run that starts at L3 = 0, M3 to P3 hold 1 to 4 and Q3 is 6, so no name in that run
    * holds 5; R3 to U3 then carry on from 7 to 10.
    */
   public static final int attrValueQ3 = 6;
   public static final int attrValueQ4 = 11;
   public static final int attrValueQ5 = 0;
   public static final int attrValueQ6 = 15;
   public static final int attrValueQ7 = 23;
   public static final int attrValueQ8 = 2;
   public static final int attrValueR = 11;
   public static final int attrValueR0 = 2;
   public static final int attrValueR2 = 2;
   public static final int attrValueR3 = 7;
   public static final int attrValueR4 = 12;
   public static final int attrValueR5 = 1;
   public static final int attrValueR6 = 16;
   public static final int attrValueR7 = 24;
   public static final int attrValueS = 12;
   public static final int attrValueS0 = 3;
   public static final int attrValueS2 = 3;
   public static final int attrValueS3 = 8;
   public static final int attrValueS4 = 13;
   public static final int attrValueS5 = 2;
   public static final int attrValueS6 = 17;
   public static final int attrValueS7 = 25;
   public static final int attrValueT = 13;
   public static final int attrValueT0 = 4;
   public static final int attrValueT2 = 4;
   public static final int attrValueT3 = 9;
   public static final int attrValueT4 = 14;
   public static final int attrValueT5 = 3;
   public static final int attrValueT6 = 18;
   public static final int attrValueT7 = 26;
   public static final int attrValueU = 14;
   public static final int attrValueU0 = 5;
   public static final int attrValueU2 = 5;
   public static final int attrValueU3 = 10;
   public static final int attrValueU4 = 15;
   public static final int attrValueU5 = 4;
   public static final int attrValueU6 = 19;
   public static final int attrValueU7 = 27;
   public static final int attrValueV = 15;
   public static final int attrValueV0 = 6;
   public static final int attrValueV2 = 6;
   public static final int attrValueV4 = 16;
   public static final int attrValueV5 = 5;
   public static final int attrValueV6 = 20;
   public static final int attrValueV7 = 28;
   public static final int attrValueW = 16;
   public static final int attrValueW0 = 7;
   public static final int attrValueW2 = 7;
   public static final int attrValueW4 = 17;
   public static final int attrValueW5 = 6;
   public static final int attrValueW6 = 21;
   public static final int attrValueW7 = 29;
   public static final int attrValueX = 17;
   public static final int attrValueX0 = 8;
   public static final int attrValueX2 = 8;
   public static final int attrValueX4 = 18;
   /**
    * From Q5 = 0 the uppercase names ending in 5 rise one per letter to W5 = 6, then X5 is 9 and
    * Y5 is 10, so positions 7 and 8 have no name in that run.
    */
   public static final int attrValueX5 = 9;
   public static final int attrValueX6 = 22;
   public static final int attrValueX7 = 30;
   public static final int attrValueY = 18;
   public static final int attrValueY0 = 9;
   public static final int attrValueY2 = 9;
   public static final int attrValueY3 = 0;
   public static final int attrValueY4 = 19;
   public static final int attrValueY5 = 10;
   public static final int attrValueY6 = 23;
   public static final int attrValueY7 = 31;
   public static final int attrValueZ = 19;
   public static final int attrValueZ0 = 10;
   public static final int attrValueZ2 = 10;
   public static final int attrValueZ3 = 1;
   public static final int attrValueZ4 = 20;
   public static final int attrValueZ6 = 24;
   public static final int attrValueZ7 = 32;
   /**
    * Java names are case-sensitive, so attrValuea0 (20) is a different constant from attrValueA0
    * (15); picking the wrong case still builds without complaint and reads another position.
    */
   public static final int attrValuea0 = 20;
   public static final int attrValuea1 = 11;
   public static final int attrValuea3 = 11;
   public static final int attrValuea5 = 21;
   public static final int attrValuea6 = 2;
   public static final int attrValuea7 = 25;
   public static final int attrValuea8 = 33;
   public static final int attrValueb0 = 21;
   public static final int attrValueb1 = 12;
   public static final int attrValueb3 = 12;
   public static final int attrValueb4 = 0;
   public static final int attrValueb5 = 22;
   public static final int attrValueb6 = 3;
   public static final int attrValueb7 = 26;
   public static final int attrValueb8 = 34;
   public static final int attrValuec0 = 22;
   public static final int attrValuec1 = 13;
   public static final int attrValuec2 = 0;
   public static final int attrValuec3 = 13;
   public static final int attrValuec4 = 1;
   public static final int attrValuec5 = 23;
   public static final int attrValuec6 = 4;
   public static final int attrValuec8 = 35;
   public static final int attrValued0 = 23;
   public static final int attrValued1 = 14;
   public static final int attrValued2 = 1;
   public static final int attrValued3 = 14;
   public static final int attrValued5 = 24;
   public static final int attrValued6 = 5;
   public static final int attrValued7 = 0;
   public static final int attrValued8 = 36;
   public static final int attrValuee0 = 24;
   public static final int attrValuee1 = 15;
   public static final int attrValuee3 = 15;
   public static final int attrValuee5 = 25;
   public static final int attrValuee6 = 6;
   public static final int attrValuee7 = 1;
   public static final int attrValuee8 = 37;
   public static final int attrValuef0 = 25;
   public static final int attrValuef1 = 16;
   public static final int attrValuef3 = 16;
   public static final int attrValuef4 = 0;
   public static final int attrValuef5 = 26;
   public static final int attrValuef7 = 2;
   public static final int attrValuef8 = 38;
   public static final int attrValueg0 = 26;
   public static final int attrValueg1 = 17;
   public static final int attrValueg2 = 0;
   public static final int attrValueg3 = 19;
   public static final int attrValueg4 = 1;
   public static final int attrValueg5 = 27;
   public static final int attrValueg7 = 3;
   public static final int attrValueg8 = 39;
   public static final int attrValueh1 = 18;
   public static final int attrValueh3 = 20;
   public static final int attrValueh4 = 2;
   public static final int attrValueh5 = 28;
   public static final int attrValueh7 = 4;
   public static final int attrValueh8 = 40;
   public static final int attrValuei1 = 19;
   public static final int attrValuei3 = 21;
   /**
    * The lowercase names ending in 5 climb by one from a5 = 21 to h5 = 28, then attrValuei5 is 31,
    * and j5 to m5 carry on from 32 to 35.
    */
   public static final int attrValuei5 = 31;
   public static final int attrValuei6 = 0;
   public static final int attrValuei7 = 5;
   public static final int attrValuei8 = 41;
   public static final int attrValuej1 = 20;
   public static final int attrValuej4 = 0;
   public static final int attrValuej5 = 32;
   public static final int attrValuej6 = 1;
   public static final int attrValuej7 = 6;
   public static final int attrValuej8 = 42;
   public static final int attrValuek1 = 21;
   public static final int attrValuek3 = 0;
   public static final int attrValuek4 = 1;
   public static final int attrValuek5 = 33;
   public static final int attrValuek6 = 2;
   public static final int attrValuek7 = 7;
   public static final int attrValuek8 = 43;
   /**
    * The single lowercase names l through t hold 0 through 8, and w, x and y hold 0, 1 and 2, so
    * attrValuel and attrValuew both point at the first entry of whatever array each is used with.
    */
   public static final int attrValuel = 0;
   public static final int attrValuel0 = 0;
   public static final int attrValuel1 = 22;
   public static final int attrValuel2 = 0;
   public static final int attrValuel3 = 1;
   public static final int attrValuel4 = 2;
   public static final int attrValuel5 = 34;
   public static final int attrValuel6 = 3;
   public static final int attrValuel7 = 8;
   public static final int attrValuel8 = 44;
   public static final int attrValuem = 1;
   public static final int attrValuem0 = 1;
   public static final int attrValuem1 = 23;
   public static final int attrValuem2 = 1;
   public static final int attrValuem3 = 2;
   public static final int attrValuem5 = 35;
   public static final int attrValuem6 = 4;
   public static final int attrValuem7 = 9;
   public static final int attrValuem8 = 45;
   public static final int attrValuen = 2;
   public static final int attrValuen0 = 2;
   public static final int attrValuen1 = 24;
   public static final int attrValuen2 = 2;
   public static final int attrValuen3 = 3;
   public static final int attrValuen6 = 5;
   public static final int attrValuen7 = 10;
   public static final int attrValuen8 = 46;
   public static final int attrValueo = 3;
   public static final int attrValueo0 = 3;
   public static final int attrValueo1 = 25;
   public static final int attrValueo4 = 0;
   public static final int attrValueo6 = 6;
   /**
    * The lowercase names ending in 7 climb by one from d7 = 0 to n7 = 10, then attrValueo7 is 12
    * and attrValuep7 is 14, so the next letter does not always mean the next position.
    */
   public static final int attrValueo7 = 12;
   public static final int attrValueo8 = 47;
   public static final int attrValuep = 4;
   public static final int attrValuep0 = 4;
   public static final int attrValuep1 = 26;
   public static final int attrValuep3 = 1;
   public static final int attrValuep4 = 1;
   public static final int attrValuep6 = 7;
   public static final int attrValuep7 = 14;
   public static final int attrValuep8 = 48;
   public static final int attrValueq = 5;
   public static final int attrValueq0 = 5;
   public static final int attrValueq1 = 27;
   public static final int attrValueq3 = 2;
   public static final int attrValueq4 = 2;
   public static final int attrValueq6 = 8;
   public static final int attrValueq8 = 49;
   public static final int attrValuer = 6;
   public static final int attrValuer0 = 6;
   public static final int attrValuer1 = 28;
   public static final int attrValuer3 = 3;
   public static final int attrValuer4 = 3;
   public static final int attrValuer6 = 9;
   public static final int attrValuer7 = 0;
   public static final int attrValuer8 = 50;
   public static final int attrValues = 7;
   public static final int attrValues0 = 7;
   public static final int attrValues1 = 29;
   public static final int attrValues3 = 4;
   public static final int attrValues4 = 4;
   public static final int attrValues8 = 51;
   public static final int attrValuet = 8;
   public static final int attrValuet0 = 8;
   public static final int attrValuet1 = 30;
   public static final int attrValuet3 = 5;
   public static final int attrValuet5 = 0;
   public static final int attrValuet7 = 0;
   public static final int attrValuet8 = 52;
   public static final int attrValueu0 = 9;
   public static final int attrValueu1 = 31;
   /**
    * From p3 = 1 the lowercase names ending in 3 climb by one to t3 = 5, then attrValueu3 is 7,
    * and v3 to x3 follow at 8, 9 and 10.
    */
   public static final int attrValueu3 = 7;
   public static final int attrValueu7 = 1;
   public static final int attrValueu8 = 53;
   public static final int attrValuev0 = 10;
   public static final int attrValuev1 = 32;
   public static final int attrValuev3 = 8;
   public static final int attrValuev7 = 2;
   public static final int attrValuev8 = 54;
   public static final int attrValuew = 0;
   public static final int attrValuew0 = 11;
   public static final int attrValuew1 = 33;
   public static final int attrValuew3 = 9;
   public static final int attrValuew7 = 3;
   public static final int attrValuew8 = 55;
   public static final int attrValuex = 1;
   public static final int attrValuex0 = 12;
   public static final int attrValuex1 = 34;
   public static final int attrValuex3 = 10;
   public static final int attrValuex5 = 0;
   public static final int attrValuex7 = 4;
   public static final int attrValuex8 = 56;
   public static final int attrValuey = 2;
   public static final int attrValuey0 = 13;
   public static final int attrValuey1 = 35;
   public static final int attrValuey7 = 5;
   public static final int attrValuey8 = 57;
   public static final int attrValuez0 = 14;
   public static final int attrValuez1 = 36;
   public static final int attrValuez3 = 0;
   public static final int attrValuez5 = 0;
   public static final int attrValuez7 = 6;
   /**
    * attrValuez8 = 58 ends the lowercase names ending in 8, which rise one step at a time from a8
    * = 33; attrValueA8 = 59 carries on from there.
    */
   public static final int attrValuez8 = 58;
   /**
    * Holds 29 ascending entries, so its valid positions are 0 to 28; index 12 reads 2130969016 and
    * index 13 reads 2130969154. As with every array field here, final fixes only the reference:
    * any code can overwrite an element and every reader then sees the change. Inserting or
    * removing an entry shifts all later positions, so any index constant used with the array has
    * to move with it.
    */
   public static final int[] styleableArrayA = new int[]{2130968656, 2130968663, 2130968664, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968951, 2130968978, 2130968979, 2130969016, 2130969154, 2130969162, 2130969168, 2130969169, 2130969173, 2130969194, 2130969219, 2130969356, 2130969489, 2130969547, 2130969567, 2130969568, 2130969724, 2130969728, 2130969872, 2130969886};
   /**
    * The short initializer form builds the same one-element int[] as new int[]{...}. Its value
    * 16842931 also opens styleableArrayW1, styleableArrayB2 and styleableArrayF4, so index 0 there
    * reads the same id as here.
    */
   public static final int[] styleableArrayB = {16842931};
   /**
    * A one-element array: only index 0 is valid, and any constant of 1 or more throws when used
    * with it. Its value 16843071 is also the first entry of styleableArrayK0.
    */
   public static final int[] styleableArrayC = {16843071};
   /**
    * An array of length 0: a loop over it does nothing, and every index, even 0, throws
    * ArrayIndexOutOfBoundsException. styleableArrayz is a second, separate empty array, so the two
    * are equal by Arrays.equals but not by ==.
    */
   public static final int[] styleableArrayD = new int[0];
   /**
    * Five of these six values also appear in styleableArrayA, but at other positions: 2130969154
    * is index 3 here and index 13 there, so a position worked out for one array cannot be reused
    * for the other.
    */
   public static final int[] styleableArrayE = new int[]{2130968656, 2130968663, 2130968819, 2130969154, 2130969728, 2130969886};
   public static final int[] styleableArrayF = new int[]{2130969047, 2130969201};
   /**
    * Its first value 16842994 is at index 1 in both styleableArrayz6 and styleableArrayZ8, another
    * case of one id sitting at different positions in different arrays.
    */
   public static final int[] styleableArrayG = new int[]{16842994, 2130968731, 2130968734, 2130969345, 2130969346, 2130969485, 2130969661, 2130969669};
   /**
    * styleableArrayu6 holds the same six values in the same order but is a separate object, so ==
    * between them is false, and writing into one leaves the other unchanged.
    */
   public static final int[] styleableArrayH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   /**
    * 16843161 sits at index 1 here, at index 0 in styleableArrayJ and alone in styleableArrayv6,
    * so the same id needs a different position in each array.
    */
   public static final int[] styleableArrayI = new int[]{16842960, 16843161};
   public static final int[] styleableArrayJ = new int[]{16843161, 16843849, 16843850, 16843851};
   public static final int[] styleableArrayK = new int[]{16842964, 16843919, 16844096, 2130969016, 2130969048, 2130969334, 2130969335, 2130969336, 2130969714};
   public static final int[] styleableArrayu = new int[]{2130969705, 2130969706, 2130969710, 2130969711};
   /**
    * Three consecutive ids, so index i holds 2130969329 + i; index 2 reads 2130969331.
    */
   public static final int[] styleableArrayv = new int[]{2130969329, 2130969330, 2130969331};
   /**
    * Empty, like styleableArrayD: its length is 0, so it has no valid index.
    */
   public static final int[] styleableArrayz = new int[0];
   public static final int[] styleableArrayA5 = new int[]{16843033, 2130969693, 2130969869, 2130969870};
   /**
    * 16843074 at index 0 here is at index 2 in styleableArrayx6.
    */
   public static final int[] styleableArrayB5 = new int[]{16843074, 2130969863, 2130969864, 2130969865};
   /**
    * 16842804 opens this array and also styleableArrayD5, styleableArrayO0, styleableArrayi4,
    * styleableArrayN8, styleableArrayC5b, styleableArrayD5b and styleableArrayS8, so index 0 in
    * each of them reads the same id.
    */
   public static final int[] styleableArrayC5 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   /**
    * 22 ascending entries, valid positions 0 to 21. Positions 1 to 5 hold 2130968649 to 2130968653
    * one step apart; index 6 then jumps to 2130968994.
    */
   public static final int[] styleableArrayD5 = new int[]{16842804, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130968994, 2130968995, 2130968996, 2130968997, 2130968999, 2130969000, 2130969001, 2130969002, 2130969020, 2130969082, 2130969120, 2130969129, 2130969249, 2130969338, 2130969777, 2130969833};
   /**
    * Over a hundred entries, opening with 16842839 and 16842926. Positions 2 to 14 hold 2130968578
    * to 2130968590 one step apart, and position 15 holds 2130968592, not 2130968591, so position
    * arithmetic only works inside an unbroken stretch.
    */
   public static final int[] styleableArrayE5 = new int[]{16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968616, 2130968620, 2130968621, 2130968622, 2130968623, 2130968647, 2130968704, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968736, 2130968737, 2130968765, 2130968776, 2130968832, 2130968833, 2130968834, 2130968836, 2130968837, 2130968838, 2130968839, 2130968865, 2130968867, 2130968889, 2130968920, 2130968969, 2130968974, 2130968975, 2130968984, 2130968989, 2130969007, 2130969008, 2130969012, 2130969013, 2130969015, 2130969168, 2130969187, 2130969341, 2130969342, 2130969343, 2130969344, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969521, 2130969522, 2130969523, 2130969546, 2130969548, 2130969593, 2130969595, 2130969596, 2130969597, 2130969623, 2130969628, 2130969630, 2130969631, 2130969680, 2130969681, 2130969740, 2130969800, 2130969802, 2130969803, 2130969804, 2130969806, 2130969807, 2130969808, 2130969809, 2130969821, 2130969822, 2130969889, 2130969890, 2130969892, 2130969893, 2130969933, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969957};
   /**
    * 27 entries; positions 7 to 17 hold 2130968673 to 2130968683 one step apart, so index 10 reads
    * 2130968676.
    */
   public static final int[] styleableArrayF5 = new int[]{2130968645, 2130968657, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130969170, 2130969171, 2130969248, 2130969414, 2130969419, 2130969496, 2130969498, 2130969931, 2130969932};
   public static final int[] styleableArrayh0 = new int[]{16843065, 2130969159, 2130969195, 2130969200, 2130969429, 2130969649, 2130969651, 2130969901, 2130969904, 2130969911};
   /**
    * 17 entries; positions 3 to 9 hold 2130969066 to 2130969072, so index 3 + k reads 2130969066 +
    * k for k from 0 to 6.
    */
   public static final int[] styleableArrayi0 = new int[]{2130968618, 2130968665, 2130969016, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969163, 2130969424, 2130969488, 2130969513, 2130969515, 2130969516, 2130969607};
   public static final int[] styleableArrayj0 = new int[]{16843072, 2130968895, 2130969213, 2130969635, 2130969643};
   /**
    * 24 entries whose first three, 16843039, 16843040 and 16843840, also open styleableArrayZ5, so
    * positions 0 to 2 read the same ids in both.
    */
   public static final int[] styleableArrayk0 = new int[]{16843039, 16843040, 16843840, 2130968665, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968696, 2130968697, 2130968698, 2130968699, 2130969137, 2130969361, 2130969362, 2130969363, 2130969513, 2130969515, 2130969516, 2130969520, 2130969635, 2130969643, 2130969648};
   public static final int[] styleableArrayI0 = new int[]{2130968629};
   public static final int[] styleableArrayJ0 = new int[]{2130969592, 2130969646};
   /**
    * 13 entries. 2130968914 is index 10 here but index 3 in styleableArrayP5, which lists
    * 2130968911 to 2130968917 without a gap, while this array holds only 911, 912, 914, 915 and
    * 917 of that stretch.
    */
   public static final int[] styleableArrayK0 = new int[]{16843071, 16843072, 2130968740, 2130968741, 2130968742, 2130968744, 2130968745, 2130968746, 2130968911, 2130968912, 2130968914, 2130968915, 2130968917};
   /**
    * Eleven consecutive ids, so index i holds 2130968748 + i; index 0 reads 2130968748 and index
    * 10, the last, reads 2130968758.
    */
   public static final int[] styleableArrayL0 = new int[]{2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758};
   public static final int[] styleableArrayN0 = new int[]{16843016, 2130968762, 2130968763, 2130968764};
   /**
    * 42 entries, valid positions 0 to 41; the pair 2130969635 and 2130969643 sits at indexes 37
    * and 38.
    */
   public static final int[] styleableArrayO0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968768, 2130968769, 2130968773, 2130968774, 2130968777, 2130968778, 2130968779, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968792, 2130968793, 2130968794, 2130968796, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130969034, 2130969160, 2130969174, 2130969179, 2130969609, 2130969635, 2130969643, 2130969657, 2130969823, 2130969838};
   public static final int[] styleableArrayE1 = new int[]{2130968767, 2130968788, 2130968789, 2130968790, 2130969632, 2130969670, 2130969672};
   public static final int[] styleableArrayF1 = new int[]{2130969196, 2130969198, 2130969199};
   public static final int[] styleableArrayG1 = new int[]{2130968808, 2130968811};
   /**
    * 2130969392 at index 1 here is the only value of styleableArrays5.
    */
   public static final int[] styleableArrayJ1 = new int[]{2130968809, 2130969392, 2130969633};
   /**
    * 24 entries; positions 4 to 11 hold 2130969050 to 2130969057 one step apart.
    */
   public static final int[] styleableArrayN1 = new int[]{2130968823, 2130968824, 2130968825, 2130968918, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969065, 2130969131, 2130969418, 2130969617, 2130969619, 2130969715, 2130969872, 2130969874, 2130969875, 2130969882, 2130969885, 2130969888};
   public static final int[] styleableArrayO1 = new int[]{2130969259, 2130969260};
   public static final int[] styleableArrayP1 = new int[]{16843173, 16843551, 16844359, 2130968630, 2130969244};
   public static final int[] styleableArrayQ1 = new int[]{16843015, 2130968728, 2130968738, 2130968739};
   /**
    * Holds every id from 2130969261 to 2130969306, while styleableArrayU1 goes from 2130969278
    * straight to 2130969280, so past that point the same id sits at different positions in the two
    * arrays.
    */
   public static final int[] styleableArrayR1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968637, 2130968685, 2130968686, 2130968687, 2130968760, 2130968900, 2130968901, 2130968993, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969150, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969308, 2130969309, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969322, 2130969333, 2130969479, 2130969480, 2130969529, 2130969538, 2130969544, 2130969587, 2130969588, 2130969589, 2130969914, 2130969916, 2130969918, 2130969938};
   /**
    * Like styleableArrayR1 it opens with 16842948, but index 1 to 5 then hold 16842965 to 16842969
    * one step apart, which R1 does not contain.
    */
   public static final int[] styleableArrayS1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968685, 2130968686, 2130968687, 2130968760, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968897, 2130968900, 2130968901, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969150, 2130969252, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969308, 2130969309, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969322, 2130969327, 2130969333};
   public static final int[] styleableArrayT1 = new int[]{2130968903, 2130969543};
   /**
    * Besides skipping 2130969279, this array also goes from 2130969301 straight to 2130969303, so
    * positions near the end diverge further from styleableArrayR1 and styleableArrayS1.
    */
   public static final int[] styleableArrayU1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968637, 2130968685, 2130968686, 2130968687, 2130968760, 2130968896, 2130968900, 2130968901, 2130968968, 2130968993, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969150, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969303, 2130969304, 2130969305, 2130969306, 2130969308, 2130969309, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969322, 2130969333, 2130969479, 2130969480, 2130969529, 2130969538, 2130969544, 2130969589, 2130969703, 2130969916, 2130969918};
   public static final int[] styleableArrayV1 = new int[]{2130969243, 2130969713};
   public static final int[] styleableArrayW1 = new int[]{16842931, 2130969256, 2130969257, 2130969258, 2130969307, 2130969320, 2130969321};
   /**
    * Positions 1 to 6 hold 2130968945 to 2130968950, then index 7 holds 2130968952; 2130968951
    * appears in styleableArrayA instead.
    */
   public static final int[] styleableArrayX1 = new int[]{2130968644, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968952, 2130968953, 2130968954, 2130969426};
   public static final int[] styleableArrayY1 = new int[]{2130968642, 2130968643, 2130968684, 2130968831, 2130968998, 2130969136, 2130969679, 2130969844};
   /**
    * Its one value 2130969016 is also at index 12 of styleableArrayA and index 3 of
    * styleableArrayK.
    */
   public static final int[] styleableArrayZ1 = new int[]{2130969016};
   public static final int[] styleableArraya2 = new int[]{2130968822, 2130969016, 2130969058, 2130969059, 2130969160, 2130969657, 2130969662};
   public static final int[] styleableArrayb2 = new int[]{2130968688, 2130968689};
   /**
    * 17 entries starting with 16842766, which also opens styleableArrayj3, styleableArrayt4,
    * styleableArrayf6 and styleableArrays7.
    */
   public static final int[] styleableArraye2 = new int[]{16842766, 2130968665, 2130968666, 2130968703, 2130969016, 2130969034, 2130969073, 2130969074, 2130969160, 2130969172, 2130969416, 2130969565, 2130969609, 2130969635, 2130969643, 2130969657, 2130969926};
   /**
    * Holds only the first value of styleableArrayb2, so index 0 reads 2130968688 in both and index
    * 1 exists only in b2.
    */
   public static final int[] styleableArrayf2 = new int[]{2130968688};
   public static final int[] styleableArrayh2 = new int[]{2130969230, 2130969339};
   /**
    * Seven consecutive ids: index i holds 2130969121 + i, up to index 6 at 2130969127.
    */
   public static final int[] styleableArrayi2 = new int[]{2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127};
   public static final int[] styleableArrayj2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969119, 2130969128, 2130969129, 2130969130, 2130969923};
   public static final int[] styleableArrayk2 = new int[]{16843017, 16843264, 2130969133};
   public static final int[] styleableArrayo2 = new int[]{16842755, 16842960, 16842961};
   /**
    * The same as styleableArrayo2 without its middle value, so 16842961 is index 1 here but index
    * 2 in o2.
    */
   public static final int[] styleableArrayp2 = new int[]{16842755, 16842961};
   public static final int[] styleableArrayq2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   public static final int[] styleableArrayr2 = new int[]{16843173, 16844052};
   public static final int[] styleableArrays2 = new int[]{2130968632, 2130968700, 2130968722, 2130968919, 2130968940, 2130969188, 2130969189, 2130969190, 2130969191, 2130969511, 2130969611, 2130969612, 2130969613, 2130969940};
   /**
    * Seven of these eight ids also appear in styleableArrayk0 in the same order; 2130969518, at
    * index 6 here, is not among them.
    */
   public static final int[] styleableArrayt2 = new int[]{2130969361, 2130969362, 2130969363, 2130969513, 2130969515, 2130969516, 2130969518, 2130969520};
   public static final int[] styleableArrayu2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968944, 2130969135, 2130969479, 2130969481, 2130969914, 2130969916, 2130969918};
   /**
    * 21 entries whose first 16 match styleableArrayx2; from index 16 this array holds 2130969942
    * to 2130969946 while x2 holds 2130969941 to 2130969945.
    */
   public static final int[] styleableArrayv2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968944, 2130969135, 2130969479, 2130969481, 2130969916, 2130969918, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946};
   public static final int[] styleableArrayw2 = new int[]{2130968944, 2130968993, 2130969135, 2130969241, 2130969481, 2130969529, 2130969532, 2130969533, 2130969534, 2130969535, 2130969673, 2130969916};
   public static final int[] styleableArrayx2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968944, 2130969135, 2130969479, 2130969481, 2130969916, 2130969918, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945};
   public static final int[] styleableArrayy2 = new int[]{2130969135, 2130969481, 2130969482, 2130969483, 2130969499, 2130969501, 2130969502, 2130969920, 2130969921, 2130969922, 2130969935, 2130969936, 2130969937};
   /**
    * Goes from 2130969294 straight to 2130969296; 2130969295 is at index 2 of styleableArrayr5.
    */
   public static final int[] styleableArrayz2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968685, 2130968686, 2130968687, 2130968760, 2130968900, 2130968901, 2130969150, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969308, 2130969309, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969322, 2130969333, 2130969415, 2130969421, 2130969428, 2130969432};
   public static final int[] styleableArrayA2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968979, 2130968987, 2130969422, 2130969655};
   public static final int[] styleableArrayB2 = new int[]{16842931, 16842996, 16842997, 16843137};
   public static final int[] styleableArrayC2 = new int[]{2130969193, 2130969197, 2130969910};
   public static final int[] styleableArrayD2 = new int[]{16843436, 16843437};
   public static final int[] styleableArrayE2 = new int[]{2130968658, 2130968659, 2130968660, 2130968661, 2130968665};
   public static final int[] styleableArrayF2 = new int[]{2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369};
   public static final int[] styleableArrayG2 = new int[]{16843296, 16843916, 2130969006, 2130969665, 2130969666, 2130969667, 2130969668};
   /**
    * 22 entries; indexes 1 to 4 hold 16843191 to 16843194, the same ids that fill indexes 0 to 3
    * of styleableArrayy3.
    */
   public static final int[] styleableArrayO2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968665, 2130968666, 2130968928, 2130969016, 2130969173, 2130969175, 2130969176, 2130969177, 2130969180, 2130969181, 2130969609, 2130969635, 2130969643, 2130969716, 2130969717, 2130969887};
   public static final int[] styleableArrayj3 = new int[]{16842766, 2130968766, 2130969632, 2130969672};
   public static final int[] styleableArrayo3 = new int[]{16843277, 2130968665, 2130968955, 2130968956, 2130968957, 2130968958, 2130969495, 2130969594, 2130969962, 2130969963, 2130969964};
   public static final int[] styleableArrayy3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969211, 2130969223, 2130969224, 2130969231, 2130969232, 2130969237};
   /**
    * 13 entries ending with 2130969716 and 2130969717, a pair that also ends styleableArrayP5.
    */
   public static final int[] styleableArrayJ3 = new int[]{16843237, 2130968743, 2130968768, 2130968770, 2130968771, 2130968772, 2130968773, 2130969609, 2130969635, 2130969643, 2130969707, 2130969716, 2130969717};
   public static final int[] styleableArrayK3 = new int[]{16843015, 2130968728, 2130968730, 2130968732, 2130968733, 2130968738, 2130968759, 2130968775, 2130969037, 2130969044, 2130969928};
   public static final int[] styleableArrayV3 = new int[]{2130969708, 2130969709};
   public static final int[] styleableArrayW3 = new int[]{2130968980, 2130968985, 2130968986, 2130968988, 2130969250};
   /**
    * Both values also appear in styleableArrayK3, at index 5 and index 10, and 2130969928 is the
    * only value of styleableArrayy6.
    */
   public static final int[] styleableArrayX3 = new int[]{2130968738, 2130969928};
   /**
    * 2130969635 and 2130969643 also sit side by side in other arrays, for example at indexes 3 and
    * 4 of styleableArrayj0, 6 and 7 of styleableArrayZ5, and 8 and 9 of styleableArrayh6.
    */
   public static final int[] styleableArraya4 = new int[]{2130969635, 2130969643};
   public static final int[] styleableArrayd4 = new int[]{2130969848, 2130969849, 2130969850, 2130969851, 2130969905, 2130969906, 2130969907};
   public static final int[] styleableArraye4 = new int[]{16843958, 16844159, 2130969338};
   /**
    * Differs from styleableArraye4 only at index 0; indexes 1 and 2 hold the same ids in both.
    */
   public static final int[] styleableArrayi4 = new int[]{16842804, 16844159, 2130969338};
   public static final int[] styleableArraym4 = new int[]{2130968665, 2130968810, 2130969242};
   public static final int[] styleableArrayn4 = new int[]{2130969357, 2130969359, 2130969488, 2130969725, 2130969873};
   public static final int[] styleableArrayt4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   public static final int[] styleableArrayu4 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968631, 2130968904, 2130969180, 2130969181, 2130969497, 2130969650, 2130969895};
   /**
    * 16842926 at index 0 is index 1 of styleableArrayE5; indexes 1 to 6 hold 16843052 to 16843057
    * one step apart.
    */
   public static final int[] styleableArrayv4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969564, 2130969718};
   public static final int[] styleableArrayw4 = new int[]{2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438};
   public static final int[] styleableArrayx4 = new int[]{2130968634, 2130968637, 2130968993, 2130969478, 2130969480, 2130969529, 2130969587, 2130969588, 2130969589, 2130969916};
   public static final int[] styleableArrayy4 = new int[]{2130969500, 2130969503};
   public static final int[] styleableArrayz4 = new int[]{2130968640, 2130968941, 2130969252, 2130969439, 2130969479, 2130969658};
   public static final int[] styleableArrayA4 = new int[]{2130968959, 2130969253};
   public static final int[] styleableArrayB4 = new int[]{2130969774, 2130969775, 2130969776};
   public static final int[] styleableArrayC4 = new int[]{16843093, 16843097, 16843173, 2130969360, 2130969635};
   public static final int[] styleableArrayD4 = new int[]{2130968614, 2130968665, 2130969016, 2130969209, 2130969210, 2130969215, 2130969216, 2130969220, 2130969221, 2130969222, 2130969234, 2130969235, 2130969236, 2130969237, 2130969247, 2130969423};
   public static final int[] styleableArrayE4 = new int[]{2130969153, 2130969218, 2130969425, 2130969513, 2130969518, 2130969520, 2130969635, 2130969643};
   /**
    * 36 entries, valid positions 0 to 35; 2130968985 and 2130968986 sit at indexes 5 and 6 here
    * but at 1 and 2 in styleableArrayW3.
    */
   public static final int[] styleableArrayF4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968706, 2130968985, 2130968986, 2130969004, 2130969016, 2130969153, 2130969210, 2130969212, 2130969214, 2130969215, 2130969216, 2130969217, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969233, 2130969235, 2130969237, 2130969238, 2130969423, 2130969635, 2130969643, 2130969719, 2130969720, 2130969721, 2130969722, 2130969896};
   public static final int[] styleableArrayn5 = new int[]{2130968807, 2130969773};
   public static final int[] styleableArrayo5 = new int[]{2130968646, 2130968990, 2130968991, 2130968992, 2130969337, 2130969411, 2130969420, 2130969484, 2130969493, 2130969505, 2130969610, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969897, 2130969898, 2130969899};
   public static final int[] styleableArrayp5 = new int[]{16843126, 16843465, 2130969510};
   public static final int[] styleableArrayq5 = new int[]{2130969704};
   public static final int[] styleableArrayr5 = new int[]{16842972, 16843551, 2130969295, 2130969479, 2130969938};
   public static final int[] styleableArrays5 = new int[]{2130969392};
   public static final int[] styleableArrayu5 = new int[]{2130969430, 2130969930};
   public static final int[] styleableArrayv5 = new int[]{2130969512, 2130969519};
   /**
    * Opens with 16842948 like styleableArrayY8; positions 3 to 7 hold 2130969075 to 2130969079.
    */
   public static final int[] styleableArrayw5 = new int[]{16842948, 16842987, 16842993, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969254, 2130969608, 2130969678, 2130969694};
   public static final int[] styleableArrayy5 = new int[]{2130969203};
   public static final int[] styleableArrayA5b = new int[]{2130968695};
   public static final int[] styleableArrayC5b = new int[]{16842804, 16843087, 16843088, 2130968665, 2130968960, 2130968962, 2130969016, 2130969132, 2130969161, 2130969488, 2130969716, 2130969717, 2130969871};
   public static final int[] styleableArrayD5b = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968635, 2130968636, 2130968648, 2130968655, 2130968665, 2130968812, 2130968894, 2130968961, 2130969138, 2130969153, 2130969161, 2130969182, 2130969251, 2130969590, 2130969591, 2130969620, 2130969621, 2130969622, 2130969723, 2130969732, 2130969927, 2130969939};
   /**
    * Ten ids from 2130968923 to 2130968933 without 2130968928, so index 5 reads 2130968929.
    */
   public static final int[] styleableArrayE5b = new int[]{2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933};
   /**
    * Indexes 0 to 6 hold 2130968911 to 2130968917 without a gap, so index k reads 2130968911 + k
    * for k up to 6.
    */
   public static final int[] styleableArrayP5 = new int[]{2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130969635, 2130969643, 2130969716, 2130969717};
   public static final int[] styleableArrayZ5 = new int[]{16843039, 16843040, 16843840, 2130968665, 2130968690, 2130968922, 2130969635, 2130969643};
   public static final int[] styleableArrayf6 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969151, 2130969152, 2130969245, 2130969246, 2130969431, 2130969845, 2130969846, 2130969847, 2130969852, 2130969853, 2130969854, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969866, 2130969867, 2130969868, 2130969901, 2130969902, 2130969903, 2130969908, 2130969909, 2130969910};
   public static final int[] styleableArrayg6 = new int[]{2130969675, 2130969676, 2130969677};
   public static final int[] styleableArrayh6 = new int[]{16843039, 2130968612, 2130968638, 2130968662, 2130968665, 2130968666, 2130969016, 2130969412, 2130969635, 2130969643};
   public static final int[] styleableArrays6 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969547};
   /**
    * 2130968902 at index 1 here is the first entry of styleableArrayV8.
    */
   public static final int[] styleableArrayt6 = new int[]{16842960, 2130968902};
   /**
    * The same six values as styleableArrayH, held in a separate array object.
    */
   public static final int[] styleableArrayu6 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static final int[] styleableArrayv6 = {16843161};
   public static final int[] styleableArrayw6 = {2130968963};
   public static final int[] styleableArrayx6 = new int[]{16843044, 16843045, 16843074, 2130969660, 2130969687, 2130969736, 2130969737, 2130969741, 2130969855, 2130969856, 2130969857, 2130969900, 2130969912, 2130969913};
   public static final int[] styleableArrayy6 = {2130969928};
   public static final int[] styleableArrayz6 = new int[]{16842754, 16842994, 16843087};
   /**
    * 27 entries. Index i holds 2130969744 + i only up to index 21; index 22 holds 2130969767, and
    * 2130969766 and 2130969769 do not appear.
    */
   public static final int[] styleableArrayA6b = new int[]{2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969767, 2130969768, 2130969770, 2130969771, 2130969772};
   /**
    * Its last four ids, 2130969120, 2130969129, 2130969777 and 2130969833, also appear in
    * styleableArrayD5, where other ids sit between them.
    */
   public static final int[] styleableArrayc7 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969120, 2130969129, 2130969777, 2130969833};
   public static final int[] styleableArrayq7 = {2130969828};
   /**
    * Exactly 74 entries, valid positions 0 to 73; index 73 reads the last value, 2130969731, and
    * index 7 starts a stretch of 2130968711 to 2130968721.
    */
   public static final int[] styleableArrays7 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968942, 2130968943, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969045, 2130969046, 2130969049, 2130969155, 2130969156, 2130969157, 2130969158, 2130969164, 2130969165, 2130969166, 2130969167, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969540, 2130969541, 2130969542, 2130969561, 2130969562, 2130969563, 2130969635, 2130969643, 2130969696, 2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969702, 2130969729, 2130969730, 2130969731};
   public static final int[] styleableArrayN8 = new int[]{16842804, 2130969032, 2130969033};
   /**
    * 30 entries; 2130968905 to 2130968910 fill indexes 5 to 10 here and indexes 3 to 8 of
    * styleableArrayA.
    */
   public static final int[] styleableArrayR8 = new int[]{16842927, 16843072, 2130968729, 2130968820, 2130968821, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130969356, 2130969358, 2130969413, 2130969423, 2130969486, 2130969487, 2130969547, 2130969724, 2130969726, 2130969727, 2130969872, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969881, 2130969883, 2130969884};
   public static final int[] styleableArrayS8 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968665, 2130969656};
   public static final int[] styleableArrayT8 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969914};
   public static final int[] styleableArrayU8 = new int[]{16842960, 2130968654, 2130968898, 2130968899, 2130969010, 2130969253, 2130969476, 2130969529, 2130969695, 2130969915, 2130969917};
   public static final int[] styleableArrayV8 = new int[]{2130968902, 2130969603, 2130969604, 2130969605, 2130969606};
   public static final int[] styleableArrayW8 = new int[]{16842752, 16842970, 2130969514, 2130969517, 2130969843};
   public static final int[] styleableArrayX8 = new int[]{16842964, 2130968665, 2130968666};
   /**
    * A single id that also opens styleableArrayR1, styleableArrayS1, styleableArrayU1,
    * styleableArrayz2 and styleableArrayw5.
    */
   public static final int[] styleableArrayY8 = new int[]{16842948};
   /**
    * 16842960 at index 0 is also at index 0 of styleableArrayI and styleableArrayU8 and at index 1
    * of styleableArrayo2 and styleableArrayt4.
    */
   public static final int[] styleableArrayZ8 = new int[]{16842960, 16842994, 16842995};
}
