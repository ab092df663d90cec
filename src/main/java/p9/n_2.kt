package p9

typealias n_2 = retrofit2.Retrofit
