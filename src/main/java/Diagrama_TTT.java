/*
 * Runs an interactive Processing sketch that builds a time-temperature transformation diagram for
 * a eutectoid steel from isothermal transformation curves. setup draws the two diagram curves and
 * reads their pixels back at seven rows. From those it sizes seven Curvas for the upper chart and
 * seven Faixas for the lower chart, giving each index one random colour, and then paints a title
 * card. draw repaints every frame from shared fields: estado ends the intro, flag walks through
 * parts 1 to 4 and Extras, passo pages the part 4 text, and menu, pagina, painel and subPainel
 * stack overlays on top. mousePressed is the only method that changes those fields, by hit-testing
 * fixed boxes placed where draw puts each button. In Extras, dragging a handle along the highest
 * or lowest band sets mass fractions, and Desenho with DrawGrao renders the matching
 * microstructure into the pg buffer.
 */
import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PGraphics;
import processing.core.PImage;

public class Diagrama_TTT extends PApplet { // DECLARAÇÃO DA CLASSE

  /**
   * Index k of cor is shared by s[k] and f[k]; draw also searches the screen for these exact
   * values to find where a vertical guide meets a curve.
   */
  int[] cor=new int[7];//Vetor de cores para as diferentes faixas
  int corTemp= color(255);
  /**
   * Filled by the pixel scan in setup; each pair gives one band's left and right ends.
   */
  int xIni, xFim; //Indices para as faixas representativas dos tempos iniciais e finais em cada temperatura
  /**
   * Holds the scan row in setup and the mouse Y each frame in Extras.
   */
  int y;
  int estado=0;//estado=0 (tela inicial), estado!=0 (animação em andamento)
  int painel=0;//painel=0(painéis fechados), painel=1(painel temperatura eutetóide), painel=2(painel austenita), painel=3(painel perlita)
  /**
   * x holds the mouse X each frame in Extras; subPainel 1 replaces the text of panel 2 or 3 with
   * its micrographs, and 0 shows the text.
   */
  int x, k, subPainel=0;
  int menu=0;//menu=0(menu fechado),menu=1(menu instruções), menu=2(menu créditos), menu=3(menu referências)
  /**
   * Page shown in the credits menu (0 or 1) or the references menu (0, 1 or 2); opening either
   * menu resets it to 0.
   */
  int pagina=0;
  /**
   * Step of the part 4 explanation, 0 to 2, moved by the small arrow images drawn for each step.
   */
  int passo=0;
  /**
   * Counts frames in Extras; the micrograph scale may change only when it is a multiple of 10.
   */
  int contador=0;
  /**
   * i and j are loop counters shared by setup, draw and the methods they call, so no loop may rely
   * on their value after another loop runs; passe is 0 until a handle moves, then 1 for the upper
   * band and 2 for the lower band.
   */
  int i=0, j, passe=0;
  /**
   * x0 is the left edge of the white mask that reveals parts 1 and 2, and x0_2 does the same for
   * the lower chart in part 4; restarting sets them back to these values.
   */
  float x0=41, x0_2=45;
  /**
   * Pixels the masks move per frame; at Processing's default 60 frames per second that is 18
   * pixels per second.
   */
  float speed=0.3f; //Velocidade da animação
  /**
   * aux1 and aux2 are the perlite and austenite percentages for the upper handle, aux12 and aux22
   * for the lower one; pct and pct2 scale the austenite grains; xm1 and xm2 are the handle x
   * positions.
   */
  float aux1=0, aux2=100, aux12=0, aux22=100, pct, pct2, mouse_x, pmouse_x, xm1, xm2;
  //PFont para setar fontes
  PFont fonte1;
  PFont fonte2;
  PFont fonte3;
  PFont fonte4;
  PFont fonte5;
  PFont fonte6;
  PFont fonte7;
  //Objetos Curvas e Faixas

  Faixas [] f = new Faixas[7];
  /**
   * s holds the sigmoid curves of the upper chart and f the horizontal bands of the lower chart;
   * the same index means the same temperature row.
   */
  Curvas [] s = new Curvas[7];
  //Imagens
  PImage perlita, austenita, trans, seta, fechar, foto, play, retornar, pgrossa, pfina, forw, back, grao1, grao2, grao3, grao4, grao5, g1, g2, g3, g4, g5;
  /**
   * Advanced one step at a time by mousePressed, which also keys every button box to the current
   * value.
   */
  int flag=0;//flag= 0 (Início), 1(mostra traçado isoterma 529oC), 2 (mostra traçado isotermas 529oC e 672oC), 3(todas as faixas), 4(curvas do Diagrama TTT), 5(Extras)
  //Potenciômetro do PGrossa
  PGraphics pg;
  /**
   * Allocated and zeroed in setup.
   */
  float []raio;
  float Agrao;

  /**
   * Processing calls settings before setup, and the window size must be set here outside its own
   * editor.
   */
  public void settings() { // Processing 3 só aceita size() aqui fora do seu editor
    size(800, 600);
  }

  public void setup() { // set-up: definição dos objetos no palco
    size(800, 600);
    background(255);
    // A fixed seed makes the seven random band colours the same on every run.
    randomSeed(25);
    raio=new float [4];
    for (j=0; j<4; j++)raio[j]=0;
    //Potênciometro Perlita
    pg=createGraphics(100, 100, JAVA2D);

    //Textfonts(Fixar as fontes)
    fonte1=loadFont("Candara-BoldItalic-18.vlw");
    fonte2=loadFont("Candara-BoldItalic-14.vlw");
    fonte3=loadFont("Candara-BoldItalic-35.vlw");
    fonte4=loadFont("Candara-BoldItalic-30.vlw");
    fonte5=loadFont("Candara-BoldItalic-24.vlw");
    fonte6=loadFont("Candara-BoldItalic-10.vlw");
    fonte7=loadFont("Candara-BoldItalic-12.vlw");
    //Imagens
    foto=loadImage("foto.png");
    forw=loadImage("forw.png");
    back=loadImage("back.png");
    play=loadImage("play.png");
    pgrossa=loadImage("pgrossa.jpg");
    pfina=loadImage("pfina.jpg");
    retornar=loadImage("return.png");
    austenita=loadImage("austenita2.png");
    perlita=loadImage("perlita2.png");
    trans=loadImage("transformacao.png");
    seta=loadImage("seta.png");
    fechar=loadImage("close.png");
    grao1=loadImage("grao1.png");
    grao2=loadImage("grao2.png");
    grao3=loadImage("grao3.png");
    grao4=loadImage("grao4.png");
    grao5=loadImage("grao5.png");
    g1=loadImage("g21.png");
    g2=loadImage("g22.png");
    g3=loadImage("g23.png");
    g4=loadImage("g24.png");
    g5=loadImage("g25.png");
    //Desenha objetos no palco
    smooth();//Suaviza o preenchimento
    stroke(0);
    strokeWeight(2);
    noFill();
    translate(-10, 60);
    // The left curve marks the start of the transformation and the right curve its end. They are
    // drawn first, on a white background, so the scan below can read their pixels back; draw
    // repeats the same calls in part 4 and Extras.
    bezier(90, 500, 90, 480, 80, 365, 500, 348);
    bezier(160, 500, 160, 490, 150, 380, 500, 370);
    // Later drawing uses absolute screen coordinates, so the translation must be undone before
    // anything else is placed.
    resetMatrix();
    //Buscando, em cada ordenada, as abscissas das duas curvas desenhadas acima
    for ( y=550; y>=430; y-=20) {
      corTemp=color(255);
      // The first pixel black or nearly so (anti-aliasing leaves some rows with no pixel exactly
      // black) is the left curve. If none is found the loop stops with xIni = 453.
      for ( xIni=38; xIni<=452; xIni++) {
        corTemp=get(xIni, y);// Primeira abscissa ("xIni") do traçado na ordenada "y" indicada
        if (brightness(corTemp)<5)break;
      }
      corTemp=color(255);
      // Starting 5 px past the first hit skips the rest of the same 2 px anti-aliased stroke, so
      // the second hit belongs to the right curve.
      for ( xFim=xIni+5; xFim<=452; xFim++) {
        corTemp=get(xFim, y);//Abscissa ("xFim") do traçado seguinte na ordenada "y" indicada
        if (brightness(corTemp)<5)break;
      }
      cor[i]=color(random(50, 200), random(100, 200), random(20, 200));//Cores aleatórias;
      // Each curve starts at the 0% axis (y 280) and rises 240 px to the 100% line (y 40),
      // spanning the same x range as its band below.
      s[i]=new Curvas(xIni, 280, xFim-xIni, 240, cor[i]); //O objeto "Curvas" está sendo definido
      f[i]=new Faixas(xIni, y, xFim-xIni, cor[i]);
      i++;
    }
    textFont(fonte1);
    textAlign(LEFT);
    smooth();//Suaviza o preenchimento
    stroke(0);
    strokeWeight(1);
    // Dashes 4 px long every 8 px from x 40 to about 500, at the 100% line (y 40), the 50% line (y
    // 160) and the eutectoid temperature line of the lower chart (y 403).
    for (i=0; i<=57; i++) {
      line(40+8*i, 40, 44+8*i, 40);
      line(40+8*i, 160, 44+8*i, 160);
      line(40+8*i, 403, 44+8*i, 403);
    }
    fill(0);
    strokeWeight(2);
    line(40, 30, 40, 280);
    line(40, 280, 500, 280);
    text("Tempo (s)", 504, 273);
    text("Curvas da Cinética de Transformação Isotérmica", 208, 24);
    textFont(fonte6);
    text("0", 87, 287);
    text("1", 157, 287);
    text("2", 227, 287);
    text("3", 298, 287);
    text("4", 366, 287);
    text("5", 438, 287);
    textFont(fonte2);
    text("% em massa de austenita\n     transformada em perlita", 38, 15);
    text("100", 15, 43);
    text("50", 20, 163);
    text("10", 72, 292);
    text("10", 142, 292);
    text("10", 212, 292);
    text("10", 283, 292);
    text("10", 351, 292);
    text("10", 423, 292);
    triangle(38, 30, 42, 30, 40, 27);
    triangle(500, 278, 500, 282, 503, 280);
    // Ticks 70 px apart at x 81 to 431 under the labels 10 with exponents 0 to 5, so the time axis
    // is logarithmic; each exponent is a separate smaller text placed above its 10.
    for (i=0; i<=5; i++) line(81+70*i, 280, 81+70*i, 277);
    text("10", 72, 582);
    text("10", 142, 582);
    text("10", 212, 582);
    text("10", 283, 582);
    text("10", 351, 582);
    text("10", 423, 582);
    text("550", 14, 537);
    text("600", 14, 502);
    text("650", 14, 467);
    text("700", 14, 432);
    text("750", 14, 397);
    text("800", 14, 362);
    textFont(fonte6);
    text("0", 87, 577);
    text("1", 157, 577);
    text("2", 227, 577);
    text("3", 298, 577);
    text("4", 366, 577);
    text("5", 438, 577);
    textFont(fonte1);
    line(40, 320, 40, 570);
    line(40, 570, 500, 570);
    text("Tempo (s)", 504, 563);
    text("Temperatura (°C)", 48, 324);
    triangle(38, 320, 42, 320, 40, 317);
    triangle(500, 568, 500, 572, 503, 570);
    for (i=0; i<=5; i++) line(81+70*i, 570, 81+70*i, 567);
    // Temperature ticks every 35 px from y 535 (550 °C) up to y 360 (800 °C), which is 50 °C per
    // 35 px.
    for (i=0; i<=5; i++) line(40, 535-i*35, 43, 535-35*i);
    //Cartola
    fill(131, 219, 227);
    strokeWeight(8);
    strokeJoin(ROUND);
    stroke(131, 219, 227, 100);
    rect(595, 60, 170, 30);
    rect(595, 105, 170, 30);
    rect(595, 150, 170, 30);
    rect(583, 305, 194, 225);
    fill(0);
    text(" Iniciar animação", 595, 545, 170, 30);
    textAlign(CENTER);
    text("Instruções", 595, 65, 170, 30);
    text("Créditos", 595, 110, 170, 30);
    text("Referências", 595, 155, 170, 30);
    fill(0, 0, 255);
    text("Sobre a animação", 595, 275, 170, 30);
    fill(0);
    image(play, 730, 540);
    textFont(fonte2);
    text("A animação ilustra a construção do Diagrama de Transformação Isotérmica "+"Tempo-Temperatura (Diagrama TTT) de um aço com composição eutetóide (99,24%p Fe + 0,76%p C), "+"a partir das Curvas da Cinética de Transformação Isotérmica de austenita em perlita, "+"representadas a várias temperaturas.", 585, 312, 190, 250);
    // A translucent wash over the whole window dims the charts, and the title card drawn next
    // stays until the first click.
    noStroke();
    fill(193, 241, 245, 200);
    rect(0, 0, 900, 600);
    fill(131, 219, 227);
    strokeWeight(8);
    strokeJoin(ROUND);
    stroke(131, 219, 227, 100);
    rect(150, 150, 500, 300);
    fill(0);
    textFont(fonte3);
    textAlign(CENTER);
    text("Diagrama de Transformação Isotérmica Tempo-Temperatura\n(Diagrama TTT)", 150, 170, 500, 200);
    textFont(fonte1);
    text("Amostra: aço com composição eutetóide\n(99,24%p Fe + 0,76%p C)", 150, 318, 500, 80);
    textFont(fonte4);
    text("Clique para começar", 150, 380, 500, 80);
    // Both handles start at the left end of their band: xm1 on the highest-temperature band f[6],
    // xm2 on the lowest f[0].
    xm1=f[6].get_x1();
    xm2=f[0].get_x1();
  }

  public void draw() {

    // The intro repeats the drawing done in setup. There is no background call here, so each frame
    // paints over the previous one until a click sets estado.
    if (estado==0) {
      textFont(fonte1);
      textAlign(LEFT);
      smooth();//Suaviza o preenchimento
      //Desenha objetos no palco
      stroke(0);
      strokeWeight(1);
      for (i=0; i<=57; i++) {
        line(40+8*i, 40, 44+8*i, 40);
        line(40+8*i, 160, 44+8*i, 160);
        line(40+8*i, 403, 44+8*i, 403);
      }
      fill(0);
      strokeWeight(2);
      line(40, 30, 40, 280);
      line(40, 280, 500, 280);
      text("Tempo (s)", 504, 273);
      text("Curvas da Cinética de Transformação Isotérmica", 208, 24);
      textFont(fonte6);
      text("0", 87, 287);
      text("1", 157, 287);
      text("2", 227, 287);
      text("3", 298, 287);
      text("4", 366, 287);
      text("5", 438, 287);
      textFont(fonte2);
      text("% em massa de austenita\n     transformada em perlita", 38, 15);
      text("100", 15, 43);
      text("50", 20, 163);
      text("10", 72, 292);
      text("10", 142, 292);
      text("10", 212, 292);
      text("10", 283, 292);
      text("10", 351, 292);
      text("10", 423, 292);
      triangle(38, 30, 42, 30, 40, 27);
      triangle(500, 278, 500, 282, 503, 280);
      for (i=0; i<=5; i++) line(81+70*i, 280, 81+70*i, 277);
      //Segundo plano
      text("10", 72, 582);
      text("10", 142, 582);
      text("10", 212, 582);
      text("10", 283, 582);
      text("10", 351, 582);
      text("10", 423, 582);
      text("550", 14, 537);
      text("600", 14, 502);
      text("650", 14, 467);
      text("700", 14, 432);
      text("750", 14, 397);
      text("800", 14, 362);
      textFont(fonte6);
      text("0", 87, 577);
      text("1", 157, 577);
      text("2", 227, 577);
      text("3", 298, 577);
      text("4", 366, 577);
      text("5", 438, 577);
      textFont(fonte1);
      line(40, 320, 40, 570);
      line(40, 570, 500, 570);
      text("Tempo (s)", 504, 563);
      text("Temperatura (°C)", 48, 324);
      triangle(38, 320, 42, 320, 40, 317);
      triangle(500, 568, 500, 572, 503, 570);
      for (i=0; i<=5; i++) line(81+70*i, 570, 81+70*i, 567);
      for (i=0; i<=5; i++) line(40, 535-i*35, 43, 535-35*i);
      //Cartola
      fill(131, 219, 227);
      strokeWeight(8);
      strokeJoin(ROUND);
      stroke(131, 219, 227, 100);
      rect(595, 60, 170, 30);
      rect(595, 105, 170, 30);
      rect(595, 150, 170, 30);
      rect(583, 305, 194, 225);
      fill(0);
      text(" Iniciar animação", 595, 545, 170, 30);
      textAlign(CENTER);
      text("Instruções", 595, 65, 170, 30);
      text("Créditos", 595, 110, 170, 30);
      text("Referências", 595, 155, 170, 30);
      image(play, 730, 540);
      fill(0, 0, 255);
      text("Sobre a animação", 595, 275, 170, 30);
      fill(0);
      textFont(fonte2);
      text("A animação ilustra a construção do Diagrama de Transformação Isotérmica "+"Tempo-Temperatura (Diagrama TTT), de um aço com composição eutetóide (99,24%p "+"Fe + 0,76%p C), a partir das Curvas da Cinética de Transformação Isotérmica "+"de austenita em perlita, representadas a várias temperaturas.", 585, 312, 190, 250);

      //Criar uma camada
      noStroke();
      fill(193, 241, 245, 200);
      rect(0, 0, 900, 600);
      fill(131, 219, 227);
      strokeWeight(8);
      strokeJoin(ROUND);
      stroke(131, 219, 227, 100);
      rect(150, 150, 500, 300);
      fill(0);
      textFont(fonte3);
      textAlign(CENTER);
      text("Diagrama de Transformação Isotérmica Tempo-Temperatura\n(Diagrama TTT)", 150, 170, 500, 200);
      textFont(fonte1);
      text("Amostra: aço com composição eutetóide\n(99,24%p Fe + 0,76%p C)", 150, 318, 500, 80);
      textFont(fonte4);
      text("Clique para começar", 150, 380, 500, 80);
    } else {
      // From here on, every frame starts from white and rebuilds the charts, buttons and overlays
      // in order.
      background(255);
      smooth();//Suaviza o preenchimento
      //Desenha objetos no palco
      stroke(0);
      strokeWeight(1);
      for (i=0; i<=57; i++) {
        line(40+8*i, 40, 44+8*i, 40);
        line(40+8*i, 160, 44+8*i, 160);
        line(40+8*i, 403, 44+8*i, 403);
      }
      fill(131, 219, 227);
      strokeWeight(8);
      strokeJoin(ROUND);
      stroke(131, 219, 227, 100);
      // In Extras the three menu buttons move up to y 20 to 140 to free the side for the help
      // text; mousePressed tests the same two layouts.
      if (flag!=5) {
        rect(595, 60, 170, 30);
        rect(595, 105, 170, 30);
        rect(595, 150, 170, 30);
        rect(583, 305, 194, 225);
      } else {
        rect(600, 20, 170, 30);
        rect(600, 65, 170, 30);
        rect(600, 110, 170, 30);
      }
      fill(0);
      textFont(fonte1);
      textAlign(LEFT);
      // Before part 1 only the start button is shown; its click box in mousePressed covers the
      // play icon at 730,540.
      if (flag==0) {
        text(" Iniciar animação", 595, 545, 170, 30);
        image(play, 730, 540);
        textFont(fonte1);
        textAlign(CENTER);
        fill(0, 0, 255);
        text("Sobre a animação", 595, 275, 170, 30);
        fill(0);
        textFont(fonte2);
        text("A animação ilustra a construção do Diagrama de Transformação Isotérmica "+"Tempo-Temperatura (Diagrama TTT), de um aço com composição eutetóide (99,24%p "+"Fe + 0,76%p C), a partir das Curvas da Cinética de Transformação Isotérmica "+"de austenita em perlita, representadas a várias temperaturas.", 585, 312, 190, 250);
      } else if (flag==4 || flag==5) {
        // Part 4 offers Reiniciar (icon at 710,534) and Extras (icon at 708,565); Extras keeps
        // only Reiniciar, lower down at 710,564.
        if (flag==4) {
          //Retângulo Reiniciar
          text("    Reiniciar", 620, 543, 170, 30);
          image(retornar, 710, 534);
          //Retângulo Extras
          textFont(fonte1);
          image(play, 708, 565);
          text("   Extras", 635, 586);
          textAlign(CENTER);
          fill(0, 0, 255);
          textFont(fonte1);
          text("Parte 4", 595, 275, 170, 30);
          fill(0);
          textFont(fonte2);
          //Se o 1o passo foi executado
          if (passo==0) {
            text("Finalmente, as curvas '100% em massa de austenita' "
              +"(curva da esquerda, que caracteriza o início da "
              +"transformação) e '100% em massa de perlita' (curva "
              +"da direita, que caracteriza o fim da transformação) "
              +"são construídas.", 594, 328, 171, 235);
            fill(0, 0, 255);
            text("continua", 702, 513);
            image(forw, 735, 500, 20, 20);
            fill(0);
          }
          //Apenas o 2o passo foi executado
          else if (passo==1) {
            text("Na região do Diagrama TTT delimitada à esquerda pelo eixo "
              +"das temperaturas e à direita pela curva '100% em massa de "
              +"austenita', a amostra encontra-se integralmente na fase austenita.", 587, 332, 185, 235 );
            image(forw, 748, 504, 20, 20);
            image(back, 720, 504, 20, 20);
          }
          //Apenas o 3 passo foi executado
          else if (passo==2) {
            textFont(fonte7);
            text("Na região correspondente a tempos maiores que os delimitados "
              +"pela curva '100% em massa de perlita', a amostra possui "
              +"integralmente a microestrutura perlítica. Entre as curvas "
              +"'100% em massa de austenita' e '100% em massa de perlita', "
              +"a amostra é composta da fase austenita e da microestrutura "
              +"perlítica (fases ferrita e cementita).", 594, 320, 180, 235);
            image(back, 738, 500, 20, 20);
          }
        } else if (flag==5) {
          text("    Reiniciar", 620, 573, 170, 30);
          image(retornar, 710, 564);
        }
      } else {
        // Parts 1 to 3 share the Continuar icon at 710,540, so one click box advances flag from 1
        // to 2, 2 to 3 and 3 to 4.
        text(" Continuar", 620, 545, 170, 30);
        image(play, 710, 540);
        //Parte 1
        if (flag==1) {
          textAlign(CENTER);
          fill(0, 0, 255);
          textFont(fonte1);
          text("Parte 1", 595, 275, 170, 30);
          fill(0);
          textFont(fonte2);
          text("A partir da curva de transformação de austenita em perlita a 529 °C, "
            +"descartando a informação relativa à porcentagem em massa da "
            +"transformação, registra-se no Diagrama TTT uma isoterma a 529 °C com "
            +"largura definida pelo tempo total da transformação.", 590, 325, 183, 200);
        }
        //Parte 2
        else if (flag==2) {
          textAlign(CENTER);
          fill(0, 0, 255);
          textFont(fonte1);
          text("Parte 2", 595, 275, 170, 30);
          fill(0);
          text("Adota-se o mesmo procedimento para construção da faixa de transformação "
            +"temporal a 672°C.", 587, 358, 190, 200);
        }
        //Parte 3
        else if (flag==3) {
          textAlign(CENTER);
          fill(0, 0, 255);
          textFont(fonte1);
          text("Parte 3", 595, 275, 170, 30);
          fill(0);
          textFont(fonte2);
          text("Repetindo o procedimento para várias temperaturas, obtêm-se as faixas "
            +"de transformação temporal correspondentes, conforme mostrado no gráfico "
            +"ao lado.", 597, 345, 170, 180);
        }
      }
      textFont(fonte1);
      textAlign(CENTER);
      if (flag!=5) {
        text("Instruções", 595, 65, 170, 30);
        text("Créditos", 595, 110, 170, 30);
        text("Referências", 595, 155, 170, 30);
      } else {
        text("Instruções", 600, 25, 170, 30);
        text("Créditos", 600, 70, 170, 30);
        text("Referências", 600, 115, 170, 30);
      }
      stroke(0);
      strokeWeight(2);
      line(40, 30, 40, 280);
      line(40, 280, 500, 280);
      textAlign(LEFT);
      textFont(fonte1);
      //Rótulo do eixo abcissas
      text("Tempo (s)", 504, 273);
      //Título do primeiro gráfico
      text("Curvas da Cinética de Transformação Isotérmica", 208, 24);
      textFont(fonte6);
      text("0", 87, 287);
      text("1", 157, 287);
      text("2", 227, 287);
      text("3", 298, 287);
      text("4", 366, 287);
      text("5", 438, 287);
      textFont(fonte2);
      text("% em massa de austenita\n     transformada em perlita", 38, 15);
      text("100", 15, 43);
      text("50", 20, 163);
      text("10", 72, 292);
      text("10", 142, 292);
      text("10", 212, 292);
      text("10", 283, 292);
      text("10", 351, 292);
      text("10", 423, 292);
      //Segundo plano
      fill(0);
      triangle(38, 30, 42, 30, 40, 27);
      triangle(500, 278, 500, 282, 503, 280);
      for (i=0; i<=5; i++) line(81+70*i, 280, 81+70*i, 277);
      text("10", 72, 582);
      text("10", 142, 582);
      text("10", 212, 582);
      text("10", 283, 582);
      text("10", 351, 582);
      text("10", 423, 582);
      text("550", 14, 537);
      text("600", 14, 502);
      text("650", 14, 467);
      text("700", 14, 432);
      text("750", 14, 397);
      text("800", 14, 362);
      text("Temperatura eutetóide", 380, 398);
      //Segundo plano
      textFont(fonte6);
      text("0", 87, 577);
      text("1", 157, 577);
      text("2", 227, 577);
      text("3", 298, 577);
      text("4", 366, 577);
      text("5", 438, 577);
      textFont(fonte1);
      text("Diagrama TTT", 260, 324);
      //Rótulo do eixo abcissas tempo segundo gráfico
      line(40, 320, 40, 570);
      line(40, 570, 500, 570);
      text("Tempo (s)", 504, 563);
      //Rótulo do eixo ordenadas temperatura segundo gráfico
      text("Temperatura (°C)", 48, 324);
      triangle(38, 320, 42, 320, 40, 317);
      triangle(500, 568, 500, 572, 503, 570);
      //Linhas medidas para tempo segundo gráfico
      for (i=0; i<=5; i++) line(81+70*i, 570, 81+70*i, 567);
      //Linhas para medidas da temperatura segundo gráfico
      for (i=0; i<=5; i++) line(40, 535-i*35, 43, 535-35*i);
      //Curvas da Cinética de Transformação Isotérmica
      //Primeira Curva (x0 representa o indice para o deslocamento horizontal do traçado da 529o)
      if (flag==1) {
        s[0].display();
        f[0].display();
      }
      //Primeira e segunda curvas
      if (flag==2) {
        // Part 2 adds curve and band 5 to those of part 1.
        s[0].display();
        f[0].display();
        s[5].display();
        f[5].display();
      }
      //Traçado da 529 oC
      if (x0<=f[0].get_x2()+5 && flag==1) {
        //Encobre cada nova faixa à direita do traçado da 529 oC
        noStroke();
        fill(255);
        // Two white rectangles cover each chart from x0 to x 501, just past the axis end at 500;
        // with x0 at 100, each is 401 px wide.
        rect(x0, 40, 501-x0, 259);
        rect(x0, 400, 501-x0, 165);
        //Assim a faixa é capaz de avançar e as demais com tempos superiores ao mesmo são apagadas
        x0+=speed;
        stroke(0);
        strokeWeight(2);
        fill(0);
        //Refazendo os contornos dos gráficos que podem ter sido apagados
        line(40, 280, 500, 280);
        triangle(500, 278, 500, 282, 503, 280);
        line(40, 570, 500, 570);
        triangle(500, 568, 500, 572, 503, 570);
        //Linhas horizontais
        strokeWeight(1);
        for (i=0; i<=57; i++) {
          line(40+8*i, 40, 44+8*i, 40);
          line(40+8*i, 160, 44+8*i, 160);
          line(40+8*i, 403, 44+8*i, 403);
        }
        //Traça a linha vertical entre a faixa e o ponto correspondente da curva
        if (x0>=f[0].get_x1()) {
          for (j=40; j<=285; j++) {
            for (i=parseInt(x0)-3; i<=parseInt(x0)+3; i++)if (get(i, j)==cor[0]) line(x0, 550, x0, j);
          }
        }
        strokeWeight(2);
        for (i=0; i<=5; i++) line(81+70*i, 280, 81+70*i, 277);//Linhas para medidas do tempo
        textFont(fonte2);
        text("10", 72, 292);
        text("10", 142, 292);
        text("10", 212, 292);
        text("10", 283, 292);
        text("10", 351, 292);
        text("10", 423, 292);
        textFont(fonte6);
        text("0", 87, 287);
        text("1", 157, 287);
        text("2", 227, 287);
        text("3", 298, 287);
        text("4", 366, 287);
        text("5", 438, 287);
        textFont(fonte1);
        //Segundo plano
        for (i=0; i<=5; i++) line(40, 535-35*i, 43, 535-35*i); //Linhas para medidas do temperatura
      }
      //Traçado da 672 oC
      else if (x0<=f[5].get_x2()+5 && flag==2) {
        noStroke();
        fill(255);
        rect(x0, 40, 501-x0, 259);
        rect(x0, 400, 501-x0, 165);
        //Assim a faixa é capaz de avançar e as demais com tempos superiores ao mesmo são apagadas
        x0+=speed;
        stroke(0);
        strokeWeight(2);
        fill(0);
        line(40, 280, 500, 280);
        triangle(500, 278, 500, 282, 503, 280);
        line(40, 570, 500, 570);
        triangle(500, 568, 500, 572, 503, 570);
        strokeWeight(1);
        for (i=0; i<=57; i++) {
          line(40+8*i, 40, 44+8*i, 40);
          line(40+8*i, 160, 44+8*i, 160);
          line(40+8*i, 403, 44+8*i, 403);
        }
        if (x0>=f[5].get_x1()) {
          for (j=40; j<=285; j++) {
            for (i=parseInt(x0)-3; i<=parseInt(x0)+3; i++)if (get(i, j)==cor[5]) line(x0, 450, x0, j);
          }
        }
        strokeWeight(2);
        for (i=0; i<=5; i++) line(81+70*i, 280, 81+70*i, 277);
        textFont(fonte6);
        text("0", 87, 287);
        text("1", 157, 287);
        text("2", 227, 287);
        text("3", 298, 287);
        text("4", 366, 287);
        text("5", 438, 287);
        textFont(fonte2);
        text("10", 72, 292);
        text("10", 142, 292);
        text("10", 212, 292);
        text("10", 283, 292);
        text("10", 351, 292);
        text("10", 423, 292);
        for (i=0; i<=5; i++) line(40, 535-i*35, 43, 535-35*i);
      }
      //Potenciômetro
      else if (flag==3 || flag==4 || flag==5) {
        for (i=0; i<7; i++) {
          f[i].display();
          s[i].display();
        }
        // Part 4 draws the two diagram curves over the bands. A mask moving from x0_2 hides their
        // right side in the lower chart only. The bands are redrawn after the mask, so they stay
        // visible while the curves are revealed.
        if (flag==4) { //Traçando TTT
          strokeWeight(1.5f);
          stroke(0);
          translate(-10, 60);
          bezier(90, 500, 90, 480, 80, 365, 500, 348);
          bezier(160, 500, 160, 490, 150, 380, 500, 370);
          resetMatrix();
          // The mask stops at x 503, past the axis end, so the curves stay fully shown after that.
          if (x0_2<=503) {
            fill(255);
            noStroke();
            rect(x0_2, 400, 501-x0_2, 165);
            x0_2+=speed;
          } //Assim a faixa é capaz de avançar e as demais com tempos superiores ao mesmo são apagadas
          stroke(0);
          strokeWeight(2);
          fill(0);
          //Refazendo os contornos dos gráficos que podem ter sido apagados
          line(40, 570, 500, 570);
          triangle(500, 568, 500, 572, 503, 570);
          for (i=0; i<7; i++)f[i].display();
          stroke(0);
          for (i=0; i<=5; i++) line(40, 535-35*i, 43, 535-35*i);
          strokeWeight(1);
          for (i=0; i<=57; i++) line(40+8*i, 403, 44+8*i, 403);
        } else if (flag==5) {
          for (i=0; i<7; i++) {
            s[i].display();
            f[i].display();
          }
          textFont(fonte1);
          fill(0, 0, 255);
          text("Extras", 658, 178);
          //Regiões de transformação para essa preparação de TTT
          //Curva 1
          noFill();
          strokeWeight(1.5f);
          stroke(0);
          translate(-10, 60);
          bezier(90, 500, 90, 480, 80, 365, 500, 348);
          //Curva 2
          bezier(160, 500, 160, 490, 150, 380, 500, 370);
          resetMatrix();
          fill(0);
          textFont(fonte2);
          text("Austenita", 70, 440);
          // The three arrow icons are 15x15 at 130,425, 324,485 and 520,383; mousePressed opens
          // panels 2, 3 and 1 with boxes of the same size there.
          image(seta, 130, 425, 15, 15);
          text("Perlita", 280, 500);
          image(seta, 324, 485, 15, 15);
          image(seta, 520, 383, 15, 15);
          // The shared fields y and x take the mouse position for the drag tests below.
          y=mouseY;
          x=mouseX;
          fill(51, 79, 175);
          stroke(51, 79, 175);
          strokeWeight(1);
          // xm1 rides the y 430 band (f[6]) and xm2 the y 550 band (f[0]).
          ellipse(xm1, 430, 6, 6);
          ellipse(xm2, 550, 6, 6);
          // Marks where each handle's column crosses its curve in the upper chart, by exact colour
          // match with cor[0] for xm2 and cor[6] for xm1.
          for (i=30; i<=285; i++)if (cor[0]==get(parseInt(xm2), i))ellipse(xm2, i, 6, 6);
          for (i=30; i<=285; i++)if (cor[6]==get(parseInt(xm1), i))ellipse(xm1, i, 6, 6);
          // The handle follows the mouse only while the pointer is within 5 px of the band row and
          // 3 px of the handle, and no menu or panel is open. A position outside the band's ends
          // is ignored, which keeps the handle inside the band.
          if ( y>=425 && y<=435 && menu==0 && painel==0) { //XM1
            if (x>=xm1-3 && x<=xm1+3) {
              if (x<=f[6].get_x2() && x>=f[6].get_x1()) {
                xm1=x;
                // Perlite percentage is how far along the band the handle is: a band from x 100 to
                // 200 with the handle at 150 gives aux1 50 and aux2 50.
                aux1=100*((xm1-f[6].get_x1())/(f[6].get_x2()-f[6].get_x1()));
                aux2=100-aux1;
                // Remembers which handle moved last; that choice picks the percentages shown and
                // the micrograph drawn.
                passe=1;
                fill(0);
              }
            }
          } else if (y>=545 && y<=555 && menu==0 && painel==0) {
            if (x>=xm2-3 && x<=xm2+3) {
              if (x<=f[0].get_x2() && x>=f[0].get_x1()) {
                xm2=x;
                aux12=100*((xm2-f[0].get_x1())/( f[0].get_x2()-f[0].get_x1()));
                aux22=100-aux12;
                passe=2;
                fill(0);
              }
            }
          }
          fill(0);
          textFont(fonte7);
          textAlign(CENTER);
          text("Passe o mouse sobre a faixa de transformação temporal de temperatura "
            +"mais alta do Diagrama TTT para observar a transformação de austenita em "
            +"perlita grossa, bem como para conhecer as frações relativas em massa da "
            +"austenita e da perlita grossa. Para observar a transformação de austenita "
            +"em perlita fina e conhecer suas frações relativas em massa, passe o mouse "
            +"sobre a faixa de transformação temporal de temperatura mais baixa do Diagrama "
            +"TTT.", 588, 200, 195, 300);
          textFont(fonte2);
          // nf with 2 and 2 pads to at least two integer digits and two decimals, so 7.5 prints as
          // 07.50.
          if (passe==1) text("Porcentagem de austenita: "+nf(aux2, 2, 2)+" %\n"+"Porcentagem de perlita: "+nf(aux1, 2, 2)+" %", 580, 420, 210, 100);
          else if (passe==2) text("Porcentagem de austenita: "+nf(aux22, 2, 2)+" %\n"+"Porcentagem de perlita: "+nf(aux12, 2, 2)+" %", 580, 420, 210, 100);
          // Mouse position and previous position are sampled once per frame so the direction of
          // motion can be read below.
          contador++;
          mouse_x=mouseX;
          pmouse_x=pmouseX;
          //Alteração da imagem do potenciômetro
          if (passe==1) {
            if (aux2>=85) pct=aux2/100;
            else if ((contador%10==0) && (mouse_x-pmouse_x>0) && (y>=425) && (y<=435) && (passe==1)) {
              if ((mouse_x>=xm1-3) && (mouse_x<=xm1+3)) {
                if (mouse_x<=f[6].get_x2() && mouse_x>=f[6].get_x1()) {
                  pct=pct-0.02f;
                }
              }
            } else if ((aux2>0) && (contador%10==0) && (mouse_x-pmouse_x<0) && (y>=425) && (y<=435)) {
              if ((mouse_x>=xm1-3) && (mouse_x<=xm1+3)) {
                if (mouse_x<=f[6].get_x2() && mouse_x>=f[6].get_x1()) {
                  pct=pct+0.02f;
                }
              }
            }
            // The first argument scales the four austenite grains; the second, the austenite
            // fraction, decides how large the perlite grains grow.
            Desenho(pct, aux2/100);
          } else if (passe==2) {
            if (aux22>=85) pct2=aux22/100;
            else if ((contador%10==0) && (mouse_x-pmouse_x>0) && (y>=545) && (y<=555) ) {
              if ((mouse_x>=xm2-3) && (mouse_x<=xm2+3)) {
                if (mouse_x<=f[0].get_x2() && mouse_x>=f[0].get_x1()) {
                  pct2=pct2-0.02f;
                }
              }
            } else if ((aux22>0) && (contador%10==0) && (mouse_x-pmouse_x<0) && (y>=545) && (y<=555)) {
              if ((mouse_x>=xm2-3) && (mouse_x<=xm2+3)) {
                if (mouse_x<=f[0].get_x2() && mouse_x>=f[0].get_x1()) {
                  pct2=pct2+0.02f;
                }
              }
            }
            Desenho(pct2, aux22/100);
          }
          // A dark square sits behind the buffer at the same place and size, and the buffer is
          // copied over it.
          noStroke();
          fill(57, 49, 49);
          rect(635, 460, 100, 100);
          image(pg, 635, 460);
          // Panels are drawn after the charts so their translucent wash and card cover them;
          // mousePressed opens them only in Extras.
          if (painel==1) {
            noStroke();
            fill(193, 241, 245, 200);
            rect(0, 0, 900, 600);
            fill(131, 219, 227);
            strokeWeight(8);
            strokeJoin(ROUND);
            stroke(131, 219, 227, 100);
            rect(250, 200, 300, 200);
            fill(0);
            textFont(fonte5);
            textAlign(CENTER);
            image(fechar, 530, 202, 20, 20);
            text("Temperatura Eutetóide", 250, 223, 300, 40);
            textFont(fonte2);
            text("É a temperatura característica da transformação eutetóide, ou seja, "
              +"a temperatura única na qual uma fase sólida se transforma em outras duas "
              +"fases sólidas. No nosso caso, a austenita se transforma em cementita e ferrita.", 250, 268, 300, 160);
          } else if (painel==2) {
            noStroke();
            fill(193, 241, 245, 200);
            rect(0, 0, 900, 600);
            fill(131, 219, 227);
            strokeWeight(8);
            strokeJoin(ROUND);
            stroke(131, 219, 227, 100);
            rect(250, 195, 300, 220);
            fill(0);
            textFont(fonte5);
            textAlign(CENTER);
            image(fechar, 530, 202, 20, 20);
            text("Austenita", 250, 220, 300, 40);
            textFont(fonte1);
            text("Solução sólida intersticial de carbono no ferro-gama (estrutura cristalina cúbica de faces centradas).\n\nVer micrografia", 250, 270, 300, 110);
            image(foto, 480, 355);
            // The micrograph view repaints the card, covering the text, and adds a back icon whose
            // box mousePressed uses to return to the text.
            if (subPainel==1) {
              fill(131, 219, 227);
              rect(250, 195, 300, 220);
              image(fechar, 530, 202, 20, 20);
              image(austenita, 325, 203, 150, 180);
              image(back, 500, 350);
              fill(0);
              textFont(fonte6);
              text("CALLISTER, William D. Materials science and engineering: an "
                +"introduction. 7a. ed. Nova York: John Wiley and Sons, 2007. "
                +"p. 291", 250, 385, 295, 50);
            }
          } else if (painel==3) {
            noStroke();
            fill(193, 241, 245, 200);
            rect(0, 0, 800, 600);
            fill(131, 219, 227);
            strokeWeight(8);
            strokeJoin(ROUND);
            stroke(131, 219, 227, 100);
            rect(200, 150, 400, 300);
            fill(0);
            textFont(fonte5);
            textAlign(CENTER);
            image(fechar, 570, 154, 20, 20);
            text("Perlita", 250, 160, 300, 30);
            textFont(fonte2);
            text("Microestrutura formada por camadas de cementita (Fe  C) em uma matriz "
              +"de ferrita*. Distinguimos dois tipos de perlita: grossa e fina. A perlita "
              +"grossa ocorre em temperaturas mais altas, próximas à eutetóide. Devido às "
              +"taxas de difusão mais elevadas, os grãos da perlita grossa são maiores, e "
              +"as lamelas de cementita e ferrita, mais espessas do que na perlita fina. "
              +"A perlita fina ocorre em temperaturas mais baixas, para as quais a "
              +"difusão é mais lenta. A essas temperaturas, as taxas de nucleação são "
              +"maiores e desenvolve-se uma estrutura de lamelas mais finas.\n*Ferrita: "
              +"solução sólida intersticial de carbono no ferro alfa (estrutura "
              +"cristalina cúbica de corpo centrado).", 210, 190, 380, 420);
            textFont(fonte6);
            // The small 3 fills the gap left between Fe and C in the text above, as a subscript.
            text("3", 541, 204);
            textFont(fonte1);
            text("Ver micrografias", 402, 425);
            image(foto, 480, 400);
            if (subPainel==1) {
              fill(131, 219, 227);
              rect(200, 150, 400, 300);
              image(fechar, 570, 154, 20, 20);
              image(pgrossa, 220, 170, 120, 240);
              image(pfina, 355, 170, 120, 240);
              fill(0);
              textFont(fonte2);
              text("(a) Perlita grossa\n\n\n(b) Perlita fina", 485, 250, 100, 200);
              textFont(fonte6);
              text("<http://www.cimm.com.br/portal/material_didatico/6439-transformacoes#.T9-0JRf2YxE> "
                +"Acesso em 18/06/2012", 220, 415, 250, 100);
              image(back, 550, 410);
            }
          }
        }
      }
      // Once the mask reaches band 0, a red dashed line runs from the temperature axis to the band
      // start at y 550, with the temperature labels; part 2 does the same at y 450.
      if (flag==1 && x0>=f[0].get_x1()) {
        fill(255, 0, 0);
        strokeWeight(1);
        stroke(255, 0, 0);
        for (i=40; i<=f[0].get_x1()-4; i+=8) line(i, 550, i+4, 550);
        textFont(fonte2);
        text("529 ºC", 85, 100);
        text("529", 15, 555);
        fill(0);
        stroke(0);
        strokeWeight(2);
      } else if (flag==2 && x0>=f[5].get_x1()) {
        fill(255, 0, 0);
        strokeWeight(1);
        stroke(255, 0, 0);
        for (i=40; i<=f[5].get_x1()-4; i+=8) line(i, 450, i+4, 450);
        textFont(fonte2);
        text("672 ºC", 230, 100);
        text("672", 15, 452);
        fill(0);
        stroke(0);
        strokeWeight(2);
      }
    }
    // Menus are drawn last so they cover every other layer. mousePressed opens them only after the
    // intro and while no panel is open.
    if (menu==1) {
      noStroke();
      fill(193, 241, 245, 200);
      rect(0, 0, 900, 600);
      fill(131, 219, 227);
      strokeWeight(8);
      strokeJoin(ROUND);
      stroke(131, 219, 227, 100);
      rect(140, 110, 520, 380);
      fill(0);
      textFont(fonte5);
      textAlign(CENTER);
      image(fechar, 630, 120, 20, 20);
      text("Instruções", 250, 124, 300, 30);
      textFont(fonte2);
      text("\n\nEsta animação é composta de quatro partes, cada uma ilustrando"
        +" uma etapa da construção do Diagrama TTT, a partir das curvas de "
        +"transformação de austenita em perlita. Ao final da quarta parte, "
        +"você tem a opção de reiniciar a animação ou de seguir para a seção "
        +"'Extras'.", 160, 122, 480, 380);
      textFont(fonte1);
      text("\n\n\nExtras", 160, 188, 480, 380);
      textFont(fonte2);
      text("\n\n\nQuando nesta seção, passe o mouse sobre a faixa de "+"transformação temporal de maior temperatura no Diagrama TTT para observar"+"uma ilustração gráfica da evolução temporal da microestrutura de uma amostra "+"durante a tranformação da fase austenita na microestrutura perlita grossa, "+"bem como para conhecer as frações relativas em massa da austenita e da perlita "+"grossa. Analogamente, passe o mouse sobre a faixa de transformação temporal de "+"menor temperatura no Diagrama TTT para observar a transformação de fase da "+"austenita em perlita fina e conhecer suas frações relativas em massa.", 160, 230, 480, 380);
      text("\nAqui, você também pode clicar sobre as setas          para saber mais sobre o significado do termo ao lado do qual cada uma delas se encontra.", 160, 420, 480, 380);
      image(seta, 455, 437, 15, 15);
    } else if (menu==2) {
      noStroke();
      fill(193, 241, 245, 200);
      rect(0, 0, 900, 600);
      fill(131, 219, 227);
      strokeWeight(8);
      strokeJoin(ROUND);
      stroke(131, 219, 227, 100);
      rect(140, 90, 520, 370);
      fill(0);
      textFont(fonte5);
      textAlign(CENTER);
      image(fechar, 630, 98, 20, 20);
      text("Créditos", 250, 113, 300, 30);
      textFont(fonte2);
      textAlign(LEFT);
      // The credits have two pages, linked by the arrow icons at 600,412 and 550,400.
      if (pagina==0) {
        fill(22, 79, 167);
        text("Sobre o Processing", 475, 430);
        image(forw, 600, 412);
        fill(0);
        text("Desenvolvimento: Ana Beatriz Souza Lima (Aluna do 2º ano do Curso de "+"Engenharia Elétrica - Sistemas Eletrônicos, Escola Politécnica da "+"Universidade de São Paulo, São Paulo - SP, Brasil)\n"+"Orientação: Marta Helena Costa Reis (Departamento de Engenharia "+"Metalúrgica e de Materiais, Escola Politécnica da Universidade de São "+"Paulo, São Paulo - SP, Brasil)\n"+"Texto: Ana Beatriz Souza Lima e Marta Helena Costa Reis"+"\nCriado em: Processing                    Última atualização: 10/dezembro/2012", 156, 148, 500, 420);
        text("\nApoio: A simulação 'Diagrama de Transformação Isotérmica Tempo-Temperatura' "+"foi desenvolvida no contexto do projeto 'Animações para disciplinas "+"Introdutórias de Ciência e Engenharia dos Materiais', integrante do "+"'Programa Ensinar com Pesquisa' da Pró-Reitoria de Graduação da Universidade "+"de São Paulo, à qual expressamos nossos agradecimentos pela concessão da bolsa"+" de Iniciação Científica (Projeto 5767 - ano 2012).", 156, 291, 500, 420);
      } else if (pagina==1) {
        image(back, 550, 400);
        textAlign(CENTER);
        text("'Processing' é uma linguagem de programação e ambiente de desenvolvimento "+"com foco principal nas artes visuais, aproveitando-se da plataforma Java e de uma "+"comunidade virtual intensamente atuante por meio do compartilhamento de códigos e "+"bibliotecas através da Internet. Surgiu como iniciativa de Casey Reas e Ben Fry, "+"pesquisadores do Instituto de Tecnologia de Massachussets (MIT) dos E.U.A, sendo, "+"desde sua criação em 2001, disponibilizado gratuitamente como software livre, "+"acessível a qualquer interessado a partir do download no site ‘processing.org', "+"onde podem ser encontradas informações adicionais sobre 'Processing'.", 180, 190, 440, 410);
        textAlign(LEFT);
      }
    } else if (menu==3) {
      noStroke();
      fill(193, 241, 245, 200);
      rect(0, 0, 900, 600);
      fill(131, 219, 227);
      strokeWeight(8);
      strokeJoin(ROUND);
      stroke(131, 219, 227, 100);
      rect(140, 110, 520, 330);
      fill(0);
      textFont(fonte5);
      textAlign(CENTER);
      image(fechar, 630, 120, 20, 20);
      // The references have three pages; the last one lists icon sources, with each icon drawn
      // beside its line.
      if (pagina!=2) text("Referências", 250, 125, 300, 30);
      else text("Referências (ícones)", 250, 125, 300, 30);
      textFont(fonte2);
      textAlign(LEFT);
      if (pagina==0) {
        image(forw, 600, 400);
        text("Material didático da disciplina 'Introdução à Ciência dos Materiais para Engenharia - PMT2100', Escola Politécnica da Universidade de São Paulo, slides da aula teórica 'Diagramas de fase II/Transformações de fase', ano 2011.\n\n "+"Laboratório de Material Didático Multimídia, CETEC-MG. 'Mudança de Estrutura'. "+"Ciência dos Materiais Multimídia.\nhttp://www.cienciadosmateriais.org/index.php"+"?acao=exibir&cap=21&top=139\nAcesso em 18 jun. 2012\n\nCALLISTER, William D., Materials science and engineering: an introduction. 7a. ed. "+"Nova York: John Wiley and Sons, 2007. Páginas 290 a 295.\n\n", 170, 195, 480, 420);
      } else if (pagina==1) {
        image(back, 550, 400);
        text("'Phase Transformations in Metals'.\nhttp://www.virginia.edu/bohr/mse209/chapter10.htm\n"+"Acesso em 25 jun. 2012\n\n'Phase Transformations in Metals'. Introduction to "+"Materials Science.\nhttp://www.synl.ac.cn/org/non/zu1/knowledge/phase.pdf\n"+"Acesso em 25 jun. 2012\n\n'Transformações'. Centro de Informação Metal "+"Mecânica.\nhttp://www.cimm.com.br/portal/material_didatico/6439-transformacoes#.T9-0JRf2YxE\n"+"Acesso em 11 jul. 2012", 162, 175, 480, 420);
        image(forw, 600, 400);
      } else if (pagina==2) {
        textFont(fonte5);
        textFont(fonte2);
        image(back, 550, 400);
        text("\nhttp://www.iconesbr.net/down_ico/6971/setas. Acesso em 11 jul. 2012\n"+"\nhttp://www.iconesbr.net/down_ico/11631/windows_7_473. Acesso em 25 jun. 2012\n"+"\nhttp://www.iconesbr.net/down_ico/6980/setas. Acesso em 11 jul. 2012\n"+"\nhttp://www.iconesbr.net/down_ico/1969/front. Acesso em 23 jun. 2012\n"+"\nhttp://www.iconesbr.net/down_ico/4445/d3a_big_pack_photoapp. Acesso em 23 jun. 2012\n"+"\nhttp://www.iconesbr.net/down_ico/11291/windows_7_167\nAcesso em 23 jun. 2012", 180, 145, 465, 420);

        image(forw, 150, 163, 20, 20);
        image(play, 150, 206, 20, 20);
        image(retornar, 150, 257, 20, 20);
        image(seta, 150, 294, 20, 20);
        image(foto, 150, 340, 25, 25);
        image(fechar, 156, 390, 20, 20);
      }
    }
  }
  /**
   * One isothermal transformation curve of the upper chart, drawn as a single cubic Bezier in its
   * own colour.
   */
  class Curvas {
    float ax1, ay1, w, h;
    int c;
    //Construtuor
    Curvas(float ax1, float ay1, float w, float h, int c) {
      this.ax1=ax1;
      this.ay1=ay1;
      this.w=w;
      this.h=h;
      this.c=c;
    }
    //Método para exibir o traçado
    public void display() {
      smooth();
      noFill();
      stroke(c);
      strokeWeight(2);
      // The control points sit 30 px in from each end, level with their endpoints, so the curve is
      // an S shape. Its midpoint at t 0.5 lands at x ax1+w/2 and, with ay1 280 and h 240, at y
      // (280+3*280+3*40+40)/8 = 160, which is the 50% line.
      bezier(ax1, ay1, ax1+30, ay1, ax1+w-30, ay1-h, ax1+w, ay1-h);
    }
    //Método para mudar a cor
    public void set_cor(int c) {
      this.c=c;
    }
  }
  //Desenha no buffer "pg" a ilustração da microestrutura durante a transformação
  public void Desenho(float proporcao, float proporcao2) {
    // The buffer is fully repainted on each call, so the image reflects only the current
    // arguments.
    pg.beginDraw();
    pg.fill(57, 49, 49);
    pg.smooth();
    pg.strokeWeight(2);
    // The micrograph is drawn 168x150 into a 100x100 buffer, so only its top-left part shows; with
    // passe 0 no micrograph is drawn.
    if (passe==1) pg.image(pgrossa, 0, 0, 100*1.68f, 100*1.50f);
    else if (passe==2) pg.image(pfina, 0, 0, 100*1.68f, 100*1.50f);
    // DrawGrao sets no fill of its own and uses this one, so the fill must be set before the calls
    // below.
    pg.fill(57, 49, 49);
    //Desenha os grãos escalados pela proporção
    DrawGrao(pg, 0, 1*proporcao);
    DrawGrao(pg, 1, 1*proporcao);
    DrawGrao(pg, 2, 1*proporcao);
    DrawGrao(pg, 3, 1*proporcao);
    //Grãos que crescem quando a fração de austenita fica abaixo de 85%
    if (proporcao2<0.85f) {
      pg.imageMode(CENTER);
      if (passe==1) {
        pg.image(grao1, 50, 46.5f, 0.57f*100*(0.85f-proporcao2)*1/0.85f, 0.41f*100*(0.85f-proporcao2)*1/0.85f);
        pg.image(grao2, 92, 56, 0.50f*100*(0.85f-proporcao2)*1/0.85f, 0.76f*100*(0.85f-proporcao2)*1/0.85f);
        pg.image(grao3, 50, 15, 1.01f*100*(0.85f-proporcao2)*1/0.85f, 0.43f*100*(0.85f-proporcao2)*1/0.85f);
        pg.image(grao4, 10, 50, 0.44f*100*(0.85f-proporcao2)*1/0.85f, 0.73f*100*(0.85f-proporcao2)*1/0.85f);
        pg.image(grao5, 50, 90, 0.95f*100*(0.85f-proporcao2)*1/0.85f, 0.60f*100*(0.85f-proporcao2)*1/0.85f);
      } else if (passe==2) {
        pg.image(g1, 50, 46.5f, 0.57f*100*(0.85f-proporcao2)*1/0.85f, 0.41f*100*(0.85f-proporcao2)*1/0.85f);
        pg.image(g2, 92, 56, 0.50f*100*(0.85f-proporcao2)*1/0.85f, 0.76f*100*(0.85f-proporcao2)*1/0.85f);
        pg.image(g3, 50, 15, 1.01f*100*(0.85f-proporcao2)*1/0.85f, 0.43f*100*(0.85f-proporcao2)*1/0.85f);
        pg.image(g4, 10, 50, 0.44f*100*(0.85f-proporcao2)*1/0.85f, 0.73f*100*(0.85f-proporcao2)*1/0.85f);
        pg.image(g5, 50, 90, 0.95f*100*(0.85f-proporcao2)*1/0.85f, 0.60f*100*(0.85f-proporcao2)*1/0.85f);
      }
      // imageMode stays set on the buffer between calls, so it is put back to CORNER for the next
      // full-size micrograph.
      pg.imageMode(CORNER);
    }
    pg.endDraw();
  }
  /**
   * One horizontal band of the lower chart: a line at row y1 from x1 to x1+w, the time span of the
   * transformation at that temperature.
   */
  class Faixas {
    float x1, y1, w;
    int c;
    //Construtuor
    Faixas(float x1, float y1, float w, int c) {
      this.x1=x1;
      this.y1=y1;
      this.w=w;
      this.c=c;
    }
    //Método para exibir o traçado
    public void display() {
      smooth();
      noFill();
      stroke(c);
      strokeWeight(2);
      line(x1, y1, x1+w, y1);
    }
    public void set_cor(int c) {
      this.c=c;
    }
    public float get_x1() {
      return x1;
    }
    /**
     * The right end of the band, used as the stop point of the reveals and as the limit of the
     * Extras handles.
     */
    public float get_x2() {
      return x1+w;
    }
  }

  /**
   * Each branch tests a box in window coordinates that matches an image or rectangle that draw
   * places for the current state.
   */
  public void mousePressed() {
    int x=mouseX;
    int y=mouseY;

    if (estado==0) {
      estado=1;
      flag=0;
      // Moving the point off the 800x600 window stops this click from also matching any later box
      // in this method, such as the start button under the title card.
      x=1000;
      y=1000;
    } else if (((estado==2)||(estado==3))&&(640<=x)&&(x<=715)&&(y<=350)&&(y>=310)) {
      estado=1;
    } else if (((estado==1)||(estado==3))&&(722.5f<=x)&&(x<=797.5f)&&(y<=350)&&(y>=310)) {
      estado=2;
    } else if (((estado==1)||(estado==2))&&(805<=x)&&(x<=880)&&(y<=350)&&(y>=310)) {
      estado=3;
    }
    // Starts part 1 with the play icon at 730,540; x0 already holds its starting value of 41.
    if (estado!=0 && menu==0 && painel==0 && flag==0 && (730<=x)&&(x<=762)&&(540<=y)&&(y<=572)) {
      flag=1;
      x=1000;
      y=1000;

      //SETA AVANÇAR PARA 672 oC
    } else if ((estado!=0)&&(menu==0)&&(painel==0)&&(flag==1)&&(710<=x)&&(x<=742)&&(540<=y)&&(y<=572)) {
      flag=2;
      // Part 2's reveal begins at the left end of band 5 instead of the left axis.
      x0=f[5].get_x1();
      x=1000;
      y=1000;

      //SETA AVANÇAR PARA PARTE 3
    } else if ((estado!=0)&&(menu==0)&&(painel==0)&&(flag==2)&&(710<=x)&&(x<=742)&&(540<=y)&&(y<=572)) {
      flag=3; //GRÁFICO TTT JÁ PRONTO
      x=1000;
      y=1000;
    } else if ((estado!=0)&&(menu==0)&&(flag==3)&&(painel==0)&&(710<=x)&&(x<=742)&&(540<=y)&&(y<=572)) {
      flag=4; //FINALIZOU GRÁFICO TTT
      x=1000;
      y=1000;
    } else if ((estado!=0)&&(menu==0)&&(painel==0)&&(flag==4)&&(708<=x)&&(x<=740)&&(567<=y)&&(y<=597)) {
      flag=5; //EXTRAS
      x=1000;
      y=1000;
    } else if (estado!=0 && menu==0 && painel==0 && flag==4 && (710<=x)&&(x<=742)&&(534<=y)&&(y<=566)) {
      // Restarting goes straight to part 1. The upper slider goes back to the start of its band;
      // xm2, passe, pct and the lower slider's percentages are not reset.
      flag=1;
      x0=41;
      x0_2=45;
      aux2=100;
      aux1=0;
      xm1=f[6].get_x1();
      passo=0;
    } else if (estado!=0 && menu==0 && painel==0 && flag==5 && (710<=x)&&(x<=742)&&(564<=y)&&(y<=596)) {
      flag=1;
      x0=41;
      x0_2=45;
      aux2=100;
      aux1=0;
      xm1=f[6].get_x1();
      passo=0;
    }
    // The boxes match the 15x15 arrow images drawn at these positions in Extras only.
    if (estado!=0 && menu==0 && painel==0 && flag==5 && (520<=x)&&(x<=535)&&(383<=y)&&(y<=398)) painel=1;
    if (estado!=0 && menu==0 && painel==0 && flag==5 && (130<=x)&&(x<=145)&&(425<=y)&&(y<=440)) painel=2;
    if (estado!=0 && menu==0 && painel==0 && flag==5 && (324<=x)&&(x<=339)&&(485<=y)&&(y<=500)) painel=3;
    // Close boxes match the 20x20 close icons at 530,202 and 570,154; closing a panel also returns
    // its micrograph view to text.
    if ((painel==1||painel==2||painel==4)&&(530<=x)&&(x<=550)&&(202<=y)&&(y<=222)) {
      painel=0;
      subPainel=0;
    }
    if (painel==3 && (570<=x)&&(x<=590)&&(154<=y)&&(y<=174)) {
      painel=0;
      subPainel=0;
    }
    // The photo overlaps the back box below, so the point is moved away as in the page arrows.
    if (painel==2 && subPainel==0 && (480<=x)&&(x<=512)&&(355<=y)&&(y<=387)) {
      subPainel=1;
      x=1000;
      y=1000;
    }
    // Panel 3 opens its micrographs from the photo icon at 480,400 and returns from the back icon
    // at 550,410.
    if (painel==3 && (480<=x)&&(x<=512)&&(400<=y)&&(y<=432)) subPainel=1;
    if (painel==2 && subPainel==1 && (500<=x)&&(x<=532)&&(350<=y)&&(y<=382)) subPainel=0;
    if (painel==3 && (550<=x)&&(x<=582)&&(410<=y)&&(y<=442)) subPainel=0;
    // Menu buttons are the 170x30 rectangles drawn by draw; before Extras they sit at y 60, 105
    // and 150.
    if (flag!=5 && menu==0 && painel==0 && (595<=x)&&(x<=765)&&(60<=y)&&(y<=90)&&(estado!=0)) menu=1;
    else if (flag!=5 && menu==0 && painel==0 && (595<=x)&&(x<=765)&&(105<=y)&&(y<=135)&&(estado!=0)) {
      menu=2;
      pagina=0;
    } else if (flag!=5 && menu==0 && painel==0 && (595<=x)&&(x<=765)&&(150<=y)&&(y<=180)&&(estado!=0)) {
      menu=3;
      pagina=0;
    }
    // Same buttons in the raised Extras layout at y 20, 65 and 110.
    if (flag==5 && menu==0 && painel==0 && (600<=x)&&(x<=770)&&(20<=y)&&(y<=50)&&(estado!=0)) menu=1;
    else if (flag==5 && menu==0 && painel==0 && (600<=x)&&(x<=770)&&(65<=y)&&(y<=95)&&(estado!=0)) {
      menu=2;
      pagina=0;
    } else if (flag==5 && menu==0 && painel==0 && (600<=x)&&(x<=770)&&(110<=y)&&(y<=140)&&(estado!=0)) {
      menu=3;
      pagina=0;
    }
    // Close icons: 630,120 for instructions and references, 630,98 for credits.
    if ((menu==3||menu==1)&&(630<=x)&&(x<=650)&&(120<=y)&&(y<=140)) menu=0;
    else if (menu==2 &&(98<=y)&&(y<=118)&&(630<=x)&&(x<=650)) menu=0;
    // The point moves away after this turn so that, in the references menu, the same click cannot
    // also hit the page 1 forward box tested next.
    if (menu==2 && pagina==0 && (600<=x)&&(x<=632)&&(412<=y)&&(y<=444)) {
      pagina=1;
      x=1000;
      y=1000;
    }
    if (menu==3 && pagina==0 && (600<=x)&&(x<=632)&&(400<=y)&&(y<=432)) {
      pagina=1;
      x=1000;
      y=1000;
    }
    // Page arrows: forward at 600,400 goes from page 1 to page 2, and back at 550,400 goes one
    // page back.
    if (pagina==1&&(600<=x)&&(x<=632)&&(400<=y)&&(y<=432)) pagina=2;
    if (pagina==1&&(550<=x)&&(x<=582)&&(400<=y)&&(y<=432)) pagina=0;
    if (pagina==2&&(550<=x)&&(x<=582)&&(400<=y)&&(y<=432)) pagina=1;
    // Part 4 text arrows, one step per click; each box matches the forw or back icon that draw
    // shows for that step.
    if (flag==4&&passo==0 &&menu==0&&painel==0&&(735<=x)&&(x<=755)&&(500<=y)&&(y<=520)) {
      passo=1;
      x=1000;
      y=1000;
    } else if (flag==4&&passo==1 &&menu==0&&painel==0&&(748<=x)&&(x<=768)&&(504<=y)&&(y<=524)) {
      passo=2;
      x=1000;
      y=1000;
    } else if (flag==4&&passo==1 &&menu==0&&painel==0&&(720<=x)&&(x<=740)&&(504<=y)&&(y<=524)) {
      passo=0;
      x=1000;
      y=1000;
    } else if (flag==4&&passo==2 && menu==0&&painel==0&& (738<=x)&&(x<=758)&&(500<=y)&&(y<=520)) {
      passo=1;
      x=1000;
      y=1000;
    }
  }

  /**
   * Draws one of four grain outlines (tipo 0 to 3) into the buffer as a closed Bezier shape. Each
   * axis is scaled by the square root of escala, so the grain's area is proportional to escala: at
   * 0.25 the shape is drawn half size. The translation by 100-100*escala moves the shape toward
   * its corner as it shrinks.
   */
  public void DrawGrao(PGraphics pg, int tipo, float escala) {
    pg.beginDraw();
    // At full scale the grain edge is grey; otherwise it matches the fill from Desenho, so the
    // outline blends into the grain.
    if (escala==1)pg.stroke(80, 80, 80);
    else pg.stroke(57, 49, 49);
    if (tipo==0) {
      pg.pushMatrix();
      pg.scale(sqrt(escala));
      pg.beginShape();
      pg.vertex(1, 44);
      pg.bezierVertex(1, 44, 27, 51, 30, 42);
      pg.bezierVertex(33, 33, 49, 34, 46, 23);
      pg.bezierVertex(43, 12, 47, 1, 47, 1);
      pg.bezierVertex(47, 1, 0, 0, 0, 0);
      pg.bezierVertex(0, 0, 0, 43, 0, 43);
      pg.endShape();
      pg.popMatrix();
    }
    if (tipo==1) {
      pg.pushMatrix();
      pg.translate(100-100*escala, 0);
      pg.scale(sqrt(escala));
      pg.beginShape();
      pg.vertex(40, 32);
      pg.bezierVertex(40, 32, 50, 44, 59, 48);
      pg.bezierVertex(68, 52, 57, 44, 69, 52);
      pg.bezierVertex(81, 60, 82, 61, 84, 60);
      pg.bezierVertex(86, 59, 100, 59, 100, 59);
      pg.bezierVertex(100, 59, 100, -1, 100, 0);
      pg.bezierVertex(100, 1, 46, -1, 46, 0);
      pg.bezierVertex(46, 1, 43, 25, 47, 26);
      pg.bezierVertex(51, 27, 40, 31, 40, 32);
      pg.endShape();
      pg.popMatrix();
    }
    if (tipo==2) {
      pg.pushMatrix();
      pg.translate(100-100*escala, 100-100*escala);
      pg.scale(sqrt(escala));
      pg.beginShape();
      pg.vertex(57, 47);
      pg.bezierVertex(57, 47, 45, 65, 45, 69);
      pg.bezierVertex(45, 73, 41, 83, 42, 91);
      pg.bezierVertex(43, 99, 43, 100, 43, 100);
      pg.bezierVertex(43, 100, 100, 99, 100, 100);
      pg.bezierVertex(100, 101, 101, 58, 101, 58);
      pg.bezierVertex(101, 58, 85, 58, 84, 61);
      pg.bezierVertex(83, 64, 63, 46, 63, 49);
      pg.bezierVertex(63, 52, 57, 47, 57, 47);
      pg.endShape();
      pg.popMatrix();
    }
    if (tipo==3) {
      pg.pushMatrix();
      pg.translate(0, 100-100*escala);
      pg.scale(sqrt(escala));
      pg.beginShape();
      pg.vertex(41, 33);
      pg.bezierVertex(41, 33, 57, 50, 57, 47);
      pg.bezierVertex(57, 44, 43, 69, 45, 69);
      pg.bezierVertex(47, 69, 39, 86, 43, 92);
      pg.bezierVertex(47, 98, 44, 100, 44, 100);
      pg.bezierVertex(44, 100, 0, 100, 0, 100);
      pg.bezierVertex(0, 100, 1, 43, 1, 43);
      pg.bezierVertex(1, 43, 17, 50, 25, 46);
      pg.bezierVertex(33, 42, 25, 46, 25, 46);
      pg.bezierVertex(25, 46, 40, 32, 41, 30);
      pg.endShape();
      pg.popMatrix();
    }
    pg.endDraw();
  }
  /**
   * Starts the sketch by class name with a white window background.
   */
  static public void main (String[] args) { // iniciar o palco
    PApplet.main(new String[] { "--bgcolor=#FFFFFF", "Diagrama_TTT" });
  }
}
