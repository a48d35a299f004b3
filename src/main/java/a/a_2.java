package a;

/** Debug switch (a) and whether the X5 web SDK is present (k). */
public class a_2 {
	public static boolean a = false;
	public static boolean k = false;
}
