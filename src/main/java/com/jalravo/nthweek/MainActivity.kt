/*
 * Finds, for a year, a weekday (1 = 日 to 7 = 土) and an ordinal typed into three fields, the day of
 * the month on which that weekday falls in each of the twelve months. All the work runs in the SET
 * button's click listener. It counts days from 1 January 1900 to find the first matching day in
 * January, then steps forward by seven across the months to fill a month × occurrence table.
 * Finally it writes one column of that table, or every occurrence, into twelve month TextViews and
 * sets a title line. Each click rebuilds everything from the fields, and a field that is not an
 * integer ends the click before any view changes.
 */
package com.jalravo.nthweek

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import java.time.Year

class MainActivity : AppCompatActivity() {
    /**
     * Each view is looked up once here and captured by the listener's closure, so the calculation
     * runs only when SET is clicked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        //==================　Var.definition
        val ad = findViewById<EditText>(R.id.etAd)    //年の入力
        // Ordinal field: 0 lists every occurrence and 1 to 5 pick one occurrence. Any other number
        // matches no display branch below.
        val num = findViewById<EditText>(R.id.etNum)  //第ｎの入力
        // Weekday number, where 1 is 日; the January offset arithmetic below depends on this
        // numbering.
        val week = findViewById<EditText>(R.id.etWeek)//曜日の入力

        // Receives a title such as the year, 第n and the weekday name, built from the raw field
        // texts.
        val detail = findViewById<TextView>(R.id.tvDetail)   //詳細表示

        //１２ヶ月分のTextViewを取得
        val md1 = findViewById<TextView>(R.id.tvMd1)
        val md2 = findViewById<TextView>(R.id.tvMd2)
        val md3 = findViewById<TextView>(R.id.tvMd3)
        val md4 = findViewById<TextView>(R.id.tvMd4)
        val md5 = findViewById<TextView>(R.id.tvMd5)
        val md6 = findViewById<TextView>(R.id.tvMd6)
        val md7 = findViewById<TextView>(R.id.tvMd7)
        val md8 = findViewById<TextView>(R.id.tvMd8)
        val md9 = findViewById<TextView>(R.id.tvMd9)
        val md10 = findViewById<TextView>(R.id.tvMd10)
        val md11 = findViewById<TextView>(R.id.tvMd11)
        val md12 = findViewById<TextView>(R.id.tvMd12)
        val eTest = findViewById<TextView>(R.id.tvCheck)
        val set = findViewById<Button>(R.id.btSet)      //「ＳＥＴ」ボタン

        //==========================　ＳＥＴボタンで入力内容の処理を開始
        set.setOnClickListener {
            System.out.println("Hello World!")

            // Month lengths indexed 1 to 12, with index 0 unused. The array is recreated on every
            // click, so the leap-year change to February below never carries over into a later
            // click.
            var md = arrayOfNulls<Int>(13)
            md[0] = 0
            md[1] = 31
            md[2] = 28
            md[3] = 31
            md[4] = 30
            md[5] = 31
            md[6] = 30
            md[7] = 31
            md[8] = 31
            md[9] = 30
            md[10] = 31
            md[11] = 30
            md[12] = 31

            //==================　月×週の配列を作成
            var d = Array(14) { IntArray(7)}

            //===============　西暦年から基準年からの日数を調べて、何曜日かを求める
            //　　　　　　　　　１９００年１月１日を０曜として、
            //　　　　　　　　　ｎ年１月１日の曜日を求める
            var da = 0                          //日数計算用初期化
            // Day 0 of the count is 1 January 1900; the offset steps below treat that day as
            // weekday 2 (月).
            val ys = 1900L                      //基準年を設定
            // An empty or non-numeric field leaves the screen as it is. The other fields are read
            // the same way.
            val yn = ad.text.toString().toLongOrNull() ?: return@setOnClickListener       //入力された年を取得
            // Adds up whole years from 1900 through yn − 1. When yn is 1900 or earlier the range
            // is empty and da stays 0.
            for (y in ys until yn) {            //基準年から西暦年まで繰り返す
              for (m in 1..12){                 //１２ヶ月分の最終日数を加算
                  // md[2] is still 28 at this point, so leap Februaries get their extra day only
                  // from the da++ below.
                  da += md[m]!!
                  //うるう年の処理、２月２９日あり
                  if (Year.isLeap(y) && m == 2)
                      da++
              }
            }

            //現在の年の１月１日は日数を７で割って、その余りの曜日になる。
            var db = da % 7
            System.out.println("db(％7) =    " + db.toString())

            // These two steps turn the remainder into an offset so that dw + db, less 7 when it is
            // over 7, gives the day of the month of the first chosen weekday in January. For 1900,
            // da is 0, so db becomes 7 - 1 = 6. With dw = 1 (日), dt = 7, which falls on 7 January;
            // with dw = 2 (月), dt = 8 - 7 = 1.
            db++
            db = 7 - db
            System.out.println("db(+1) =    " + db.toString())

            //=================　１年間の月つまりカレンダーの配列に入れていく
            //  入力された週（曜日）を配列にセット
            var wk = ""
            // Read after the day count, so a bad weekday field is only noticed after that loop has
            // run.
            val dw = week.text.toString().toIntOrNull() ?: return@setOnClickListener
            var dt = dw + db
            // For dw in 1..7 this keeps dt in 1..7: db 6 with dw 7 gives 13, which becomes 6.
            if (dt > 7) dt -= 7

            //１２ヶ月分のカレンダーを順番に代入していく（仮配列専用）
            var m1 ="";var m2 ="";var m3 ="";var m4 ="";var m5 ="";var m6 = ""
            var m7 = "";var m8 = "";var m9 = "";var m10 = "";var m11 = ""
            var m12 =""

            var m = 1;                          //月のインデックス　１から
            var i = 1;                                                               //週カウンター
            // This must come after the day count, which adds leap days itself. Doing it earlier
            // would add 29 February twice for past leap years.
            if (Year.isLeap(yn)) {
                md[2] = 29
            }    //うるう年２月２９日あり

            //　最初の日が、前月にある時は初日をセットして、２カラム目からにする
            System.out.println("dt =    " + dt.toString())
            // d is indexed [month][occurrence]. A 0 left from the fresh IntArray means that
            // occurrence does not exist. Row 13 exists because the step past 31 December writes
            // the next January's first day there.
            d[m][i] = dt                  //初日（日数）をセット
            i++                                                                   //次列へ移動

            //　　　　　　カレンダーの全データセットをスタート
            while(m < 13) {
                // Example: dt 7 in January gives 7, 14, 21 and 28 in columns 1 to 4. Then 35
                // exceeds 31, so February starts at 35 − 31 = 4 in column 1.
                dt += 7                    //　　　　次の週の日数をセット
                // 　　　　日数が当月最終日を超えたら
                //        最終日の差分を初日とする
                //        i ,mを次の月へ移動
                //        二次元配列
                if(dt > md[m]!!) {
                    dt -= md[m]!!
                    m++
                    i = 1
                    // When m has just become 13, this writes into the spare row, which is never
                    // displayed, and the while test then ends the loop.
                    d[m][i] = dt         //　　　　　                  　　　　翌月の１週目の最初
                    i++
                }
                //日数が当月最終日と一致した場合
                //　→次の月の最初のインデックスに
                else if(dt == md[m]!!){
                    // Example: a January starting on 3 gives 3, 10, 17, 24 and then 31, which
                    // equals the month length. So 31 goes in column 5 and dt drops to 0, and the
                    // next pass adds 7 and writes February's 7 into column 1.
                    d[m][i] = dt           //　　　　　 　　　　　　当月最終週をセット
                    dt -= md[m]!!          //　　　　　　　　　　　最終週の差分計算
                    m++                    //　　　　　　　　　　　次月へインクリメント
                    i = 1                            //　　　　　　翌月のカレンダーの最初へ
                }
                //通常の週の場合、次の列へ
                else{
                    // A weekday occurs at most five times in a month, so writes here stay within
                    // columns 1 to 5.
                    d[m][i] = dt         //　　　　　　　　　　　通常の週の設定
                    i++                              //　　　　　　次週へインクリメント
                }
            }


            //　　デバッグプリント
            for (k in 1 until 13) {
                // Prints columns 1 to 5 of each month to standard output only; the screen is
                // unaffected.
                for (j in 1 until 6) {
                    System.out.println("$k  $j  ${d[k][j]}")

                }
            }


            ////////////////////////////////////////////////////////////////////////////////
            // 　　　　　　　最終表示用の表題と月配列設定
            //        ｎが０なら表題を　「全ての○曜日」　にする
            //        第ｎの　n　が１から４の場合、その表示をする
            //        第５週に該当する場合、該当月があれば表示、なければ「−」を設定
            //        引数が０なら、全ての週を表示対象にする
            //　　　　テキスト表示を
            //        　　「２０２４年 第４ 金 曜日」　　のように

            //　入力された「第ｎ」の番号を取得
            val nn = num.text.toString().toIntOrNull() ?: return@setOnClickListener
            //　入力された曜日の妥当性チェック
            if (dw in 1..7) {
                // An out-of-range dw skips this whole block, leaving every view unchanged.
                when (dw) {
                    1 -> wk = "日"
                    2 -> wk = "月"
                    3 -> wk = "火"
                    4 -> wk = "水"
                    5 -> wk = "木"
                    6 -> wk = "金"
                    7 -> wk = "土"
                }
                // Lists all occurrences. Because this is a separate if from the checks below, nn 0
                // also falls through them without matching.
                if (nn == 0)        //「第ｎ」が０のときは「全て」を意味する
                {
                    // Scans columns 1 to 6 and skips zeros, so each month's text holds only
                    // existing days, each followed by two spaces.
                    for (j in 1 until 7)     //全ての週についてループ
                    {
                        if (d[1][j] != 0)
                            m1 = m1 + d[1][j] + "  "   //日数が０（スペース）以外の時のみ表示
                        if (d[2][j] != 0)
                            m2 = m2 + d[2][j] + "  "
                        if (d[3][j] != 0)
                            m3 = m3 + d[3][j] + "  "
                        if (d[4][j] != 0)
                            m4 = m4 + d[4][j] + "  "
                        if (d[5][j] != 0)
                            m5 = m5 + d[5][j] + "  "
                        if (d[6][j] != 0)
                            m6 = m6 + d[6][j] + "  "
                        if (d[7][j] != 0)
                            m7 = m7 + d[7][j] + "  "
                        if (d[8][j] != 0)
                            m8 = m8 + d[8][j] + "  "
                        if (d[9][j] != 0)
                            m9 = m9 + d[9][j] + "  "
                        if (d[10][j] != 0)
                            m10 = m10 + d[10][j] + "  "
                        if (d[11][j] != 0)
                            m11 = m11 + d[11][j] + "  "
                        if (d[12][j] != 0)
                            m12 = m12 + d[12][j] + "  "
                        // The title is identical on every pass, so only the last assignment
                        // matters.
                        val str = ad.text.toString() + "年 " + "全ての" + wk + " 曜日"
                        detail.text = str              //題名セット
                    }
                    md1.text = m1      //配列の実データセット
                    md2.text = m2
                    md3.text = m3
                    md4.text = m4
                    md5.text = m5
                    md6.text = m6
                    md7.text = m7
                    md8.text = m8
                    md9.text = m9
                    md10.text = m10
                    md11.text = m11
                    md12.text = m12

                }
                //　　　　　　第ｎ　を指定の処理
                //　　　　　 最終週以外の場合→代入するのみ
                if (nn in 1..4) {
                    // Every month has at least 28 days and starts its first occurrence between day
                    // 1 and day 7. So occurrences 1 to 4 always exist and need no zero check.
                    detail.text = ad.text.toString() + "年 " + "第" + num.text.toString() + " " + wk + " 曜日"
                    md1.text = d[1][nn].toString()
                    md2.text = d[2][nn].toString()
                    md3.text = d[3][nn].toString()
                    md4.text = d[4][nn].toString()
                    md5.text = d[5][nn].toString()
                    md6.text = d[6][nn].toString()
                    md7.text = d[7][nn].toString()
                    md8.text = d[8][nn].toString()
                    md9.text = d[9][nn].toString()
                    md10.text = d[10][nn].toString()
                    md11.text = d[11][nn].toString()
                    md12.text = d[12][nn].toString()
                }
                //　　　　　　　　第５週の場合の処理
                //　　　　　　　 該当月のみ代入、無い場合は「ー」（ハイフォン）をセット
                else if (nn == 5) {
                    // Column 5 is 0 for a month with only four of the weekday. A 28-day February
                    // always has exactly four, so it shows "-".
                    if (d[1][nn] == 0)
                        md1.text = "-"        //　１月
                    else
                        md1.text = d[1][nn].toString()
                    if (d[2][nn] == 0)
                        md2.text = "-"
                    else
                        md2.text = d[2][nn].toString()
                    if (d[3][nn] == 0)
                        md3.text = "-"
                    else
                        md3.text = d[3][nn].toString()
                    if (d[4][nn] == 0)
                        md4.text = "-"
                    else
                        md4.text = d[4][nn].toString()
                    if (d[5][nn] == 0)
                        md5.text = "-"
                    else
                        md5.text = d[5][nn].toString()
                    if (d[6][nn] == 0)
                        md6.text = "-"
                    else
                        md6.text = d[6][nn].toString()
                    if (d[7][nn] == 0)
                        md7.text = "-"
                    else
                        md7.text = d[7][nn].toString()
                    if (d[8][nn] == 0)
                        md8.text = "-"
                    else
                        md8.text = d[8][nn].toString()
                    if (d[9][nn] == 0)
                        md9.text = "-"
                    else
                        md9.text = d[9][nn].toString()
                    if (d[10][nn] == 0)
                        md10.text = "-"
                    else
                        md10.text = d[10][nn].toString()
                    if (d[11][nn] == 0)
                        md11.text = "-"
                    else
                        md11.text = d[11][nn].toString()
                    if (d[12][nn] == 0)
                        md12.text = "-"
                    else
                        md12.text = d[12][nn].toString()
                    // The title is set after the twelve month views, from the same raw field texts
                    // used in the 1 to 4 branch.
                    detail.text = ad.text.toString() + "年 " + "第" + num.text.toString() + " " + wk + " 曜日"


                }
            }

        }

        }
    }
